/*
 * Holds three overlay toggles, all off by default, for other code to query. Their getters ignore
 * the module's enabled state, so callers must also check isRuntimeEnabled or isEnabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.setting.BooleanSetting;

public final class NoBlurModule extends Module
{
    private static volatile boolean runtimeEnabled;
    private static NoBlurModule instance;

    private final BooleanSetting pumpkin = new BooleanSetting("Pumpkin", false);
    private final BooleanSetting lava = new BooleanSetting("Lava", false);
    private final BooleanSetting water = new BooleanSetting("Water", false);

    public NoBlurModule()
    {
        super("NoBlur", Category.HUD, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static NoBlurModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        // Volatile flag first, then the instance's isEnabled; false if no instance exists.
        if (runtimeEnabled) return true;
        NoBlurModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }

    public boolean isPumpkinEnabled() { return pumpkin.getValue(); }
    public boolean isLavaEnabled() { return lava.getValue(); }
    public boolean isWaterEnabled() { return water.getValue(); }
}
