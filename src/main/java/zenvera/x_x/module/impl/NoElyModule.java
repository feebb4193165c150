/*
 * Settingless toggle; isRuntimeEnabled checks the volatile flag set in onEnable and onDisable,
 * falling back to the instance's isEnabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;

public final class NoElyModule extends Module
{
    private static volatile boolean runtimeEnabled;
    private static NoElyModule instance;

    public NoElyModule()
    {
        super("NoEly", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static NoElyModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        if (runtimeEnabled) return true;
        NoElyModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }
}
