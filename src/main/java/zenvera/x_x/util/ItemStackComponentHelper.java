package zenvera.x_x.util;

import net.minecraft.class_1799;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

/**
 * The dyed-colour lookup of class_9282.method_57470, read straight from the stack's component, so
 * the armour renderer gets the natural colour without passing through the colour hook again.
 */
public final class ItemStackComponentHelper {
    private ItemStackComponentHelper() {}

    public static int getDyedColor(class_1799 stack, int defaultColor) {
        class_9282 dyed = stack.method_57824(class_9334.field_49644);
        // Stored colours are RGB; the game draws them fully opaque.
        return dyed != null ? 0xFF000000 | dyed.comp_2384() : defaultColor;
    }
}
