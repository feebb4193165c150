package zenvera.x_x.util;

import zenvera.x_x.module.impl.GuiScaleModule;

import net.minecraft.class_310;
import net.minecraft.class_4587;

/**
 * Applies the GUI Scale module's factor to the hotbar area and the crosshair.
 */
public final class GuiScaleUtil {
    /** The module's factor, read once per change; NaN until read. GuiScaleModule invalidates it. */
    private static volatile float cachedFactor = Float.NaN;

    private GuiScaleUtil() {
    }

    private static float factor() {
        float factor = cachedFactor;
        if (Float.isNaN(factor)) {
            factor = GuiScaleModule.getRuntimeScaleFactor();
            cachedFactor = factor;
        }
        return factor;
    }

    /**
     * Scales about the bottom centre of the screen, where the hotbar sits, so the hotbar and
     * everything anchored to it stay lined up. Pushes only when the factor is not 1 and reports
     * whether it did; the caller pops only then.
     */
    public static boolean pushHotbar(class_4587 matrices) {
        float factor = factor();
        class_310 mc = class_310.method_1551();
        if (matrices == null || Math.abs(factor - 1f) <= 1.0E-4f || mc == null || mc.method_22683() == null)
            return false;
        // Integer halving, as the game places the hotbar, so the hotbar grows evenly about its own middle.
        float pivotX = mc.method_22683().method_4486() / 2;
        float pivotY = mc.method_22683().method_4502();
        matrices.method_22903();
        matrices.method_46416(pivotX, pivotY, 0f);
        matrices.method_22905(factor, factor, 1f);
        matrices.method_46416(-pivotX, -pivotY, 0f);
        return true;
    }

    public static void pop(class_4587 matrices) {
        matrices.method_22909();
    }

    /** The crosshair mixin scales about the screen centre itself. */
    public static float getCrosshairScaleFactor() {
        return factor();
    }

    public static void invalidate() {
        cachedFactor = Float.NaN;
    }
}
