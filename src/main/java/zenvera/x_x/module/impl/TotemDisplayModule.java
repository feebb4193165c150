/*
 * Plays the floating-item totem animation when a chosen key or mouse button goes down. It also
 * exposes a hide flag and a clamped scale through the static instance.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.KeyCodeSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.KeyHelper;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class TotemDisplayModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled;

    private static TotemDisplayModule instance;

    private final BooleanSetting hideTotem = new BooleanSetting("Hide Totem", false);
    private final NumberSetting scale = new NumberSetting("Scale", 100.0, 20.0, 300.0, 0);
    private final KeyCodeSetting displayKey = new KeyCodeSetting("Display Key", KEY_NONE);

    /**
     * Key state from the previous tick, so the animation fires only on the press edge and not
     * while the key is held.
     */
    private boolean displayKeyPressed;

    public TotemDisplayModule() {
        super("TotemDisplay", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static TotemDisplayModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) {
            return true;
        }
        TotemDisplayModule m = instance;
        return m != null && m.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }

    public boolean isTotemHidden() {
        return isEnabled() && hideTotem.getValue();
    }

    /**
     * Non-positive values fall back to 100; others are clamped to 20..300, so 350 gives 300, and
     * 150 gives a factor of 1.5.
     */
    public double getScalePercent() {
        double value = scale.getValue();
        if (value <= 0) {
            return 100.0;
        }
        return Math.max(20.0, Math.min(300.0, value));
    }

    public float getScaleFactor() {
        return (float) (getScalePercent() / 100.0);
    }

    public int getDisplayKeyCode() {
        return displayKey.getKey();
    }

    @Override
    public void onTick() {
        int keyCode = getDisplayKeyCode();
        boolean keyDown = false;
        // With KEY_NONE or no window, keyDown stays false. Mouse codes are read with GLFW's
        // mouse-button query and others with the keyboard key check.
        if (keyCode != KEY_NONE && mc.method_22683() != null) {
            long window = mc.method_22683().method_4490();
            keyDown = KeyHelper.isMouse(keyCode)
                    ? GLFW.glfwGetMouseButton(window, KeyHelper.mouseButton(keyCode)) == GLFW.GLFW_PRESS
                    : class_3675.method_15987(window, keyCode);
        }

        // With a screen open or no player or world, the animation is suppressed. displayKeyPressed
        // is still updated, so holding the key while a screen closes does not fire it.
        boolean gameNeedsInput = mc.field_1755 != null || mc.field_1724 == null || mc.field_1687 == null;
        if (!gameNeedsInput && keyDown && !displayKeyPressed) {
            mc.field_1773.method_3189(new class_1799(class_1802.field_8288));
        }
        displayKeyPressed = keyDown;
    }
}
