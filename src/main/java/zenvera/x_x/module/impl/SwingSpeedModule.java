/*
 * Holds a single swing speed slider for the items category and gives it to callers as a whole
 * number through getSwingSpeed, along with the usual runtime flag for static callers.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.NumberSetting;

/**
 * Swing speed setting, a 1..20 slider defaulting to 5.
 */
public final class SwingSpeedModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;

    private static SwingSpeedModule instance;

    /**
     * The slider allows one decimal place, which is why getSwingSpeed rounds the value.
     */
    private final NumberSetting swingSpeed =
            new NumberSetting("Swing Speed", 5.0, 1.0, 20.0, 1);

    public SwingSpeedModule() {
        super("SwingSpeed", Category.ITEMS, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static SwingSpeedModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    /** The configured swing speed, rounded to a whole step, minimum 1. */
    public int getSwingSpeed() {
        // Math.round rounds halves up, so 4.5 gives 5; anything below 0.5 rounds to 0 and is
        // raised to 1.
        return Math.max(1, (int) Math.round(swingSpeed.getValue()));
    }
}
