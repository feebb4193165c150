package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.util.XxResourcePack;

/**
 * Draws the sky layers of the enabled packs. With Override Pack Skies on, only the skies placed
 * in the x_x pack count. Read when the pack list is built, so a toggle or a change of the setting
 * reloads the client's resources.
 */
public final class CustomSkyModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;
    private static CustomSkyModule instance;

    private final BooleanSetting overridePackSkies = new BooleanSetting("Override Pack Skies", false);
    /** The setting's value the last reload was made with. */
    private boolean appliedOverride;

    public CustomSkyModule() {
        super("CustomSky", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static CustomSkyModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable() {
        runtimeEnabled = true;
        appliedOverride = usesCustomSkyOverride();
        XxResourcePack.reloadClientResources();
    }

    @Override protected void onDisable() { runtimeEnabled = false; XxResourcePack.reloadClientResources(); }

    /** The game built the pack list at start with the loaded state already: no reload then. */
    @Override public void applyStartupHook() {
        runtimeEnabled = isEnabled();
        appliedOverride = usesCustomSkyOverride();
    }

    /** The GUI flips the setting itself, so a change is seen here and applied with a reload. */
    @Override
    public void onTick() {
        if (usesCustomSkyOverride() != appliedOverride) {
            appliedOverride = usesCustomSkyOverride();
            XxResourcePack.reloadClientResources();
        }
    }

    public boolean usesCustomSkyOverride() {
        return overridePackSkies.getValue();
    }
}
