/*
 * Settingless toggle for other code to query; isRuntimeEnabled checks the volatile flag from
 * onEnable and onDisable, falling back to the instance's isEnabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;

public final class OldAnimationsModule extends Module
{
    private static volatile boolean runtimeEnabled;
    private static OldAnimationsModule instance;

    public OldAnimationsModule()
    {
        super("OldAnimations", Category.ITEMS, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static OldAnimationsModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        if (runtimeEnabled) return true;
        OldAnimationsModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }
}
