/*
 * Holds two toggles, Self on and Others off by default, and switches itself on once its settings
 * are collected, so it starts enabled. The getters ignore the module's enabled state, so callers
 * must also check isRuntimeEnabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.setting.BooleanSetting;

public final class NoFireModule extends Module
{
    private static volatile boolean runtimeEnabled;
    private static NoFireModule instance;

    private final BooleanSetting self = new BooleanSetting("Self", true);
    private final BooleanSetting others = new BooleanSetting("Others", false);

    public NoFireModule()
    {
        super("NoFire", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
        // Runs after collectSettings, so settings are registered before the module turns on.
        enable();
    }

    public static NoFireModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        if (runtimeEnabled) return true;
        NoFireModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }

    public boolean isSelfEnabled() { return self.getValue(); }
    public boolean isOthersEnabled() { return others.getValue(); }
}
