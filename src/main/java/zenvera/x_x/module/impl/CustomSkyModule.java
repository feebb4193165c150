package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;

/**
 * Draws the sky layers of the enabled packs. With Override Pack Skies on, only the skies placed
 * in the x_x pack count. Read when the pack list is built, so changes apply on the next reload.
 */
public final class CustomSkyModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;
    private static CustomSkyModule instance;

    private final BooleanSetting overridePackSkies = new BooleanSetting("Override Pack Skies", false);

    public CustomSkyModule() {
        super("CustomSky", Category.MISC, 0xA7B8D5B5);
        instance = this;
        collectSettings();
    }

    public static CustomSkyModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    public boolean usesCustomSkyOverride() {
        return overridePackSkies.getValue();
    }
}
