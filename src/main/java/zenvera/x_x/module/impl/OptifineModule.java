package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.XxResourcePack;

/**
 * Applies the texture-pack conventions found in the enabled packs: CIT armour rules and, while
 * CustomSky is off, sky layers. Both are compiled when the pack list is built, so a toggle reloads
 * the client's resources.
 */
public final class OptifineModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;
    private static OptifineModule instance;

    public OptifineModule() {
        super("Optifine", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static OptifineModule get() {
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
