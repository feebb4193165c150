// Stand-in for the game's World (intermediary class_1937).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Blocks live in a plain position map here: unset positions read as air, and setBlockState stores
 * any position and always returns true, where the game refuses positions outside the height limit.
 * getSkyAngle always uses the overworld curve whatever the dimension key, so the nether and the
 * end do not keep the fixed time they have in the game. playSound plays nothing and only appends a
 * line to Recorder.sounds.
 */
public abstract class class_1937 implements class_1922 {
    public final class_5819 field_9229 = class_5819.method_43047(); // random
    protected long time;
    protected long timeOfDay;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_8921 tickManager = new class_8921();
    private final class_5455 registryManager = class_5455.standin();

    public abstract boolean method_8608(); // isClient
    public abstract class_1297 method_8469(int id); // getEntityById

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); } // getBlockState
    public boolean method_8501(class_2338 pos, class_2680 state) { blocks.put(pos, state); return true; } // setBlockState(pos, state)

    public long method_8510() { return time; } // getTime
    public long method_8532() { return timeOfDay; } // getTimeOfDay

    public static final class_5321<class_1937> field_25179 = dimension("overworld"); // OVERWORLD
    public static final class_5321<class_1937> field_25180 = dimension("the_nether"); // NETHER
    public static final class_5321<class_1937> field_25181 = dimension("the_end"); // END
    protected class_5321<class_1937> registryKey = field_25179;

    private static class_5321<class_1937> dimension(String path) {
        return class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("dimension")), class_2960.method_60656(path));
    }

    public class_5321<class_1937> method_27983() { return registryKey; } // getRegistryKey

    // getSkyAngle(tickDelta): the sun's place in its turn, 0 at noon (the overworld's dimension type)
    public float method_30274(float tickDelta) {
        double d = timeOfDay / 24000.0 - 0.25;
        d -= Math.floor(d);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0f;
    }
    public class_8921 method_54719() { return tickManager; } // getTickManager
    public class_5455 method_30349() { return registryManager; } // getRegistryManager

    public abstract void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz); // addParticle

    // playSound(x, y, z, sound, category, volume, pitch, useDistance); " file=<sound>" is the sound the event
    // resolves to through the resources' sounds.json, when one names it
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        String file = soundFile(sound.method_14833());
        standin.Recorder.sounds.add(String.format("sound %s %s %.2f,%.2f,%.2f vol=%.2f pitch=%.2f", sound.method_14833(),
                category.name(), x, y, z, volume, pitch) + (file == null ? "" : " file=" + file));
    }

    // The sound manager's lookup: the top-most pack whose sounds.json lists the event gives its first sound.
    private static String soundFile(class_2960 event) {
        if (!(class_310.method_1551().method_1478() instanceof class_6861 resources)) return null;
        java.util.List<class_3262> packs = resources.getPacks();
        for (int i = packs.size() - 1; i >= 0; i--) {
            class_7367<java.io.InputStream> json = packs.get(i).method_14405(class_3264.field_14188, class_2960.method_60655(event.method_12836(), "sounds.json"));
            if (json == null) continue;
            try (java.io.Reader in = new java.io.InputStreamReader(json.get(), java.nio.charset.StandardCharsets.UTF_8)) {
                com.google.gson.JsonObject sounds = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
                if (!sounds.has(event.method_12832())) continue;
                com.google.gson.JsonElement first = sounds.getAsJsonObject(event.method_12832()).getAsJsonArray("sounds").get(0);
                return first.isJsonObject() ? first.getAsJsonObject().get("name").getAsString() : first.getAsString();
            } catch (java.io.IOException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
