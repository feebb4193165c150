/*
 * Toggle around the PlayerIcons utility. The constructor loads its stored data, enabling the
 * module rebuilds its font pack, and save() writes the data back. The runtime flag tracks the
 * enabled state for static callers.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.PlayerIcons;

public final class PlayerIconsModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;

    private static PlayerIconsModule instance;

    public PlayerIconsModule() {
        super("PlayerIcons", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
        // Loading happens at construction, even if the module is never enabled.
        PlayerIcons.load();
    }

    public static PlayerIconsModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    public void save() {
        PlayerIcons.save();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
        PlayerIcons.rebuildFontPack(true);
    }

    @Override protected void onDisable() { runtimeEnabled = false; }
}
