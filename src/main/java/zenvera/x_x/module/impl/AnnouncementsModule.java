/*
 * Module holding two toggles, Hidden and No Boss Bar, reached through a static instance and
 * runtime flag so other code can query them without a module reference. isHidden and isNoBossBar
 * report a toggle only while the module is enabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;

public final class AnnouncementsModule extends zenvera.x_x.module.Module {
    /**
     * Set by onEnable/onDisable; isRuntimeEnabled also checks the instance's flag, which covers a
     * silent enable whose hook has not run.
     */
    private static volatile boolean runtimeEnabled;
    private static AnnouncementsModule instance;

    private final BooleanSetting hidden = new BooleanSetting("Hidden", true);
    private final BooleanSetting noBossBar = new BooleanSetting("No Boss Bar", false);

    public AnnouncementsModule() {
        super("Announcements", Category.HUD, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static AnnouncementsModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) {
            return true;
        }
        AnnouncementsModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }

    public boolean isHidden() {
        return isEnabled() && hidden.getValue();
    }

    public boolean isNoBossBar() {
        return isEnabled() && noBossBar.getValue();
    }
}
