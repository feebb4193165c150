/*
 * Exposes ConfigProfileManager's list, save, load, delete and rename operations, along with the
 * active profile name, through the module. Each call delegates directly and returns the manager's
 * result.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.config.ConfigProfileManager;
import zenvera.x_x.module.Category;

import java.util.List;

public final class ConfigProfilesModule extends zenvera.x_x.module.Module {
    private static volatile boolean runtimeEnabled;
    private static ConfigProfilesModule instance;

    public ConfigProfilesModule() {
        super("Profiles", Category.CONFIG, KEY_NONE);
        instance = this;
    }

    public static ConfigProfilesModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || instance != null && instance.isEnabled();
    }

    public List<String> listProfiles() {
        return ConfigProfileManager.listProfiles();
    }

    public String getActiveProfile() {
        return ConfigProfileManager.getActiveProfile();
    }

    public boolean saveProfile(String name) {
        return ConfigProfileManager.saveProfile(name);
    }

    public boolean loadProfile(String name) {
        return ConfigProfileManager.loadProfile(name);
    }

    public boolean deleteProfile(String name) {
        return ConfigProfileManager.deleteProfile(name);
    }

    public boolean renameProfile(String oldName, String newName) {
        return ConfigProfileManager.renameProfile(oldName, newName);
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
        // Enabling only triggers disable() right after setting the flag, so the module acts as a
        // one-shot entry point rather than a toggle that stays on.
        disable();
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }
}
