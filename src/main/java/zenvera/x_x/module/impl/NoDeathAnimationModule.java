/*
 * Settingless toggle queried through isRuntimeEnabled, which checks the volatile flag kept by
 * onEnable and onDisable, falling back to the instance's isEnabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;

public final class NoDeathAnimationModule extends Module
{
    private static volatile boolean runtimeEnabled;
    private static NoDeathAnimationModule instance;

    public NoDeathAnimationModule()
    {
        super("No Death Animation", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static NoDeathAnimationModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        if (runtimeEnabled) return true;
        NoDeathAnimationModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }
}
