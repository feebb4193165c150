// Stand-in for the game's PlayerListHud (intermediary class_355): the tab list.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_355 {
    private final class_310 field_2155; // client

    public class_355(class_310 client) {
        this.field_2155 = client;
    }

    // getPlayerName: the display name, else the profile name
    public class_2561 method_1918(class_640 entry) {
        return entry.method_2971() != null ? entry.method_2971() : class_2561.method_43470(entry.method_2966().getName());
    }

    // render(context, scaledWindowWidth, scoreboard, objective): one column, names sorted, latency icon at the right
    public void method_1919(class_332 context, int scaledWindowWidth, class_269 scoreboard, class_266 objective) {
        List<class_640> entries = new ArrayList<>(field_2155.method_1562().method_2880());
        entries.sort(Comparator.comparing(e -> e.method_2966().getName().toLowerCase()));
        int nameWidth = 0;
        for (class_640 e : entries) nameWidth = Math.max(nameWidth, field_2155.field_1772.method_27525(method_1918(e)));
        int width = nameWidth + 13; // name, a gap and the 10 px latency icon
        int x = scaledWindowWidth / 2 - width / 2;
        int y = 10;
        context.method_25294(x - 1, y - 1, x + width + 1, y + entries.size() * 9, Integer.MIN_VALUE);
        for (int i = 0; i < entries.size(); i++) {
            class_640 e = entries.get(i);
            int ry = y + i * 9;
            context.method_25294(x, ry, x + width, ry + 8, 553648127);
            int color = e.method_2958() == class_1934.field_9219 ? -1862270977 : -1;
            context.method_27535(field_2155.field_1772, method_1918(e), x, ry, color);
            method_1923(context, width, x, ry, e);
        }
    }

    // renderLatencyIcon(context, width, x, y, entry)
    protected void method_1923(class_332 context, int width, int x, int y, class_640 entry) {
        int l = entry.method_2959();
        String icon = l < 0 ? "icon/ping_unknown" : l < 150 ? "icon/ping_5" : l < 300 ? "icon/ping_4" : l < 600 ? "icon/ping_3"
                : l < 1000 ? "icon/ping_2" : "icon/ping_1";
        context.method_51448().method_22903();
        context.method_51448().method_46416(0f, 0f, 100f);
        context.method_52706(class_2960.method_60656(icon), x + width - 11, y, 10, 8);
        context.method_51448().method_22909();
    }
}
