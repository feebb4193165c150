// Stand-in for the game's ResourcePackProfile (intermediary class_3288).
package net.minecraft;

/**
 * A pack profile that keeps only the info, opener, position and compatibility. Unlike the game,
 * compatibility comes from pack_format alone, ignoring supported_formats, and no title,
 * description or features are kept.
 */
public class class_3288 {
    private final class_9224 info;
    private final class_7680 factory;
    private final class_9225 position;
    private final class_3281 compatibility;

    private class_3288(class_9224 info, class_7680 factory, class_9225 position, class_3281 compatibility) {
        this.info = info;
        this.factory = factory;
        this.position = position;
        this.compatibility = compatibility;
    }

    // create(info, factory, type, position): null when the pack has no pack.mcmeta, as the game; its pack_format
    // gives the compatibility
    public static class_3288 method_45275(class_9224 info, class_7680 factory, class_3264 type, class_9225 position) {
        int format;
        try (class_3262 pack = factory.method_52425(info)) {
            class_7367<java.io.InputStream> meta = pack.method_14410("pack.mcmeta");
            if (meta == null) return null;
            try (java.io.InputStream in = meta.get()) {
                format = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in)).getAsJsonObject()
                        .getAsJsonObject("pack").get("pack_format").getAsInt();
            } catch (java.io.IOException | RuntimeException e) {
                return null;
            }
        }
        return new class_3288(info, factory, position, class_3281.method_14436(format));
    }

    public class_3281 method_14460() { return compatibility; } // getCompatibility

    public class_3262 method_14458() { return factory.method_52425(info); } // createResourcePack
    public String method_14463() { return info.comp_2329(); } // getId

    // InsertionPosition
    public enum class_3289 {
        field_14280, // TOP
        field_14281 // BOTTOM
    }

    // PackFactory
    public interface class_7680 {
        class_3262 method_52425(class_9224 info); // open
    }
}
