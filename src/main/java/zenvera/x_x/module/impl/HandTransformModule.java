/*
 * Holds six adjustable numbers, a translation and a scale on each of three axes, and hands them
 * out as floats through getters. A static instance and a volatile flag, set in onEnable and
 * cleared in onDisable, let other code ask whether the transform is active without holding a
 * module reference. The constructor registers the instance and gathers the settings, so get()
 * returns null until it has run.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.NumberSetting;

public final class HandTransformModule extends zenvera.x_x.module.Module {
    private static volatile boolean runtimeEnabled;
    private static HandTransformModule instance;

    /**
     * Translation defaults to 0 on each axis and is limited to the range -10 to 10.
     */
    private final NumberSetting handX = new NumberSetting("Hand X", 0.0, -10.0, 10.0, 1, 0.1);
    private final NumberSetting handY = new NumberSetting("Hand Y", 0.0, -10.0, 10.0, 1, 0.1);
    private final NumberSetting handZ = new NumberSetting("Hand Z", 0.0, -10.0, 10.0, 1, 0.1);
    /**
     * Scale defaults to 1, which leaves the hand unchanged, and is limited to 0.1 to 2.
     */
    private final NumberSetting handScaleX = new NumberSetting("Hand Scale X", 1.0, 0.1, 2.0, 1);
    private final NumberSetting handScaleY = new NumberSetting("Hand Scale Y", 1.0, 0.1, 2.0, 1);
    private final NumberSetting handScaleZ = new NumberSetting("Hand Scale Z", 1.0, 0.1, 2.0, 1);

    public HandTransformModule() {
        super("HandTransform", Category.VIEWMODEL, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static HandTransformModule get() { return instance; }
    /**
     * Checks the volatile flag first and otherwise falls back to the instance's own enabled state,
     * so it returns false only when both are off or no instance exists yet.
     */
    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) return true;
        HandTransformModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override protected void onEnable() { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    public float getHandX() { return handX.getValueFloat(); }
    public float getHandY() { return handY.getValueFloat(); }
    public float getHandZ() { return handZ.getValueFloat(); }
    public float getHandScaleX() { return handScaleX.getValueFloat(); }
    public float getHandScaleY() { return handScaleY.getValueFloat(); }
    public float getHandScaleZ() { return handScaleZ.getValueFloat(); }
}
