// Stand-in for the game's BossBarHud (intermediary class_337).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_337 {
    private final class_310 client;
    /** uuid -> (name, percent), what the boss-bar packets set */
    public final Map<UUID, Object[]> bossBars = new LinkedHashMap<>();

    public class_337(class_310 client) {
        this.client = client;
    }

    // render: each bar (182x5 at the top centre, 19 px apart) with its name above it
    public void method_1796(class_332 context) {
        int i = context.method_51421();
        int j = 12;
        for (Object[] bar : bossBars.values()) {
            int k = i / 2 - 91;
            context.method_52706(class_2960.method_60656("boss_bar/white_background"), k, j, 182, 5);
            int w = (int) ((Float) bar[1] * 183f);
            if (w > 0) context.method_52708(class_2960.method_60656("boss_bar/white_progress"), 182, 5, 0, 0, k, j, w, 5);
            class_2561 name = (class_2561) bar[0];
            int m = client.field_1772.method_27525(name);
            context.method_27535(client.field_1772, name, i / 2 - m / 2, j - 9, 0xFFFFFF);
            j += 19;
            if (j >= context.method_51443() / 3) break;
        }
    }
}
