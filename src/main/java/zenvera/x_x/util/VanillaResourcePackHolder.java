package zenvera.x_x.util;

import net.minecraft.class_3262;

/**
 * Keeps the first (lowest-priority) pack of the last pack list the pack manager built, which is
 * the game's built-in default pack. The pack manager mixin sets it on every resource reload.
 */
public final class VanillaResourcePackHolder {
    private static volatile class_3262 pack;

    private VanillaResourcePackHolder() {}

    public static void set(class_3262 vanillaPack) {
        pack = vanillaPack;
    }

    /** Null until the first pack list has been built. */
    public static class_3262 get() {
        return pack;
    }
}
