package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.XxResourcePack;

/**
 * Converts older-format packs in the pack list into the layout this game reads. Read only when
 * the pack list is built, so a toggle reloads the client's resources.
 */
public final class PackConvertorModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;
    private static PackConvertorModule instance;

    public PackConvertorModule() {
        super("PackConvertor", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static PackConvertorModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; XxResourcePack.reloadClientResources(); }
    @Override protected void onDisable() { runtimeEnabled = false; XxResourcePack.reloadClientResources(); }

    /** The game built the pack list at start with the loaded state already: no reload then. */
    @Override public void applyStartupHook() { runtimeEnabled = isEnabled(); }
}
