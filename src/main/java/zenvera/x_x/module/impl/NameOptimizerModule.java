/*
 * Settingless toggle for other code to query via isRuntimeEnabled or the instance; it switches
 * itself on when constructed, so it starts enabled, and registers no settings.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;

public final class NameOptimizerModule extends Module
{
    private static volatile boolean runtimeEnabled;
    private static NameOptimizerModule instance;

    public NameOptimizerModule()
    {
        super("NameOptimizer", Category.PLAYER, KEY_NONE);
        instance = this;
        enable();
    }

    public static NameOptimizerModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        // Volatile flag first, then the instance's isEnabled; false if none has been constructed.
        if (runtimeEnabled) return true;
        NameOptimizerModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }
}
