/*
 * Exposes a saturation percentage as a multiplier and tells callers whether applying it would
 * change anything.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.NumberSetting;

public final class SaturationModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;

    private static SaturationModule instance;

    // Percent of normal saturation; 100 means unchanged.
    private final NumberSetting saturation = new NumberSetting("Saturation", 100.0, 0.0, 200.0, 0);

    public SaturationModule() {
        super("Saturation", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static SaturationModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    /**
     * Converts the percentage into a factor: 150 gives 1.5 and 0 gives 0.
     */
    public float getSaturationFactor() {
        return (float) (saturation.getValue() / 100.0);
    }

    /**
     * Reports false when the factor is within 0.001 of 1, so the default 100 skips the work even
     * while the module is enabled.
     */
    public boolean shouldApply() {
        return isRuntimeEnabled() && Math.abs(getSaturationFactor() - 1.0f) > 0.001f;
    }
}
