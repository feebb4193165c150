/*
 * Toggle for the tab-list ping with a single Colour option. Other code can read isColourEnabled
 * and isRuntimeEnabled through get() or statically.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;

public final class TabPingModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;

    private static TabPingModule instance;

    /**
     * Read directly by isColourEnabled, whether or not the module is enabled.
     */
    private final BooleanSetting colour = new BooleanSetting("Colour", false);

    public TabPingModule() {
        super("TabPing", Category.HUD, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static TabPingModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    /** Whether the Colour setting is on. */
    public boolean isColourEnabled() { return colour.getValue(); }
}
