/*
 * Holds a replacement name setting for other code to read; isRuntimeEnabled checks the volatile
 * flag, falling back to the instance's enabled state.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.setting.StringSetting;

public final class NickHiderModule extends Module
{
    private static volatile boolean runtimeEnabled;
    private static NickHiderModule instance;

    private final StringSetting customName = new StringSetting("Name", "", 20);

    public NickHiderModule()
    {
        super("NickHider", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static NickHiderModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        if (runtimeEnabled) return true;
        NickHiderModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }

    /**
     * Returned whether or not the module is enabled, so callers must check that themselves.
     */
    public String getCustomName() { return customName.getValue(); }
}
