/*
 * Holds user settings for recolouring and resizing totem and critical-hit particles: an on/off
 * toggle, a primary and a secondary colour, and a size percentage for each kind. Callers read the
 * per-channel colour getters and the scale factors. The static runtime flag mirrors onEnable and
 * onDisable, so code without an instance can still check whether the module is active.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;

import java.awt.Color;

public final class ParticlesModule extends zenvera.x_x.module.Module {

    /**
     * Set by onEnable and cleared by onDisable; being volatile, a change made on one thread is
     * visible to readers on other threads.
     */
    private static volatile boolean runtimeEnabled = false;

    /**
     * Last constructed instance, handed out by get(); null until the constructor has run.
     */
    private static ParticlesModule instance;

    private final BooleanSetting totemEnabled = new BooleanSetting("Totem Enabled", false);
    private final ColorSetting totemPrimary = new ColorSetting("Totem Primary", new Color(255, 255, 0, 255));
    private final ColorSetting totemSecondary = new ColorSetting("Totem Secondary", new Color(0, 255, 0, 255));
    /**
     * Percentage with a default of 100, limited to 30 through 120; getTotemScaleFactor turns it
     * into a multiplier.
     */
    private final NumberSetting totemSize = new NumberSetting("Totem Size", 100.0, 30.0, 120.0, 0);

    private final BooleanSetting critEnabled = new BooleanSetting("Crit Enabled", false);
    private final ColorSetting critPrimary = new ColorSetting("Crit Primary", new Color(240, 240, 240, 255));
    private final ColorSetting critSecondary = new ColorSetting("Crit Secondary", new Color(120, 220, 255, 255));
    private final NumberSetting critSize = new NumberSetting("Crit Size", 100.0, 30.0, 120.0, 0);

    public ParticlesModule() {
        super("Particles", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static ParticlesModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    /**
     * Needs both the module's enabled state and the Totem Enabled toggle; this uses isEnabled, not
     * the runtime flag.
     */
    public boolean isTotemEnabled() { return isEnabled() && totemEnabled.getValue(); }

    public boolean isCritEnabled() { return isEnabled() && critEnabled.getValue(); }

    /**
     * Red is taken from bits 16 to 23 of the packed colour, green from 8 to 15 and blue from 0 to
     * 7.
     */
    public int getTotemRed() { return channel(totemPrimary, 16); }

    public int getTotemGreen() { return channel(totemPrimary, 8); }

    public int getTotemBlue() { return channel(totemPrimary, 0); }

    public int getTotemAlpha() { return totemPrimary.getAlpha(); }

    public int getTotemRed2() { return channel(totemSecondary, 16); }

    public int getTotemGreen2() { return channel(totemSecondary, 8); }

    public int getTotemBlue2() { return channel(totemSecondary, 0); }

    public int getTotemAlpha2() { return totemSecondary.getAlpha(); }

    /**
     * Zero or negative values fall back to 100 percent, so the factor is always positive; for
     * example, 30 gives 0.3 and 120 gives 1.2.
     */
    public double getTotemScaleFactor() {
        double pct = totemSize.getValue();
        if (pct <= 0.0) pct = 100.0;
        return pct / 100.0;
    }

    public int getCritRed() { return channel(critPrimary, 16); }

    public int getCritGreen() { return channel(critPrimary, 8); }

    public int getCritBlue() { return channel(critPrimary, 0); }

    public int getCritAlpha() { return critPrimary.getAlpha(); }

    public int getCritRed2() { return channel(critSecondary, 16); }

    public int getCritGreen2() { return channel(critSecondary, 8); }

    public int getCritBlue2() { return channel(critSecondary, 0); }

    public int getCritAlpha2() { return critSecondary.getAlpha(); }

    /**
     * Shifts the packed ARGB int right and keeps the low byte, so sign extension from the alpha
     * byte is masked off; for example, 0xFFFFFF00 with shift 16 gives 255 and with shift 0 gives
     * 0.
     */
    private static int channel(ColorSetting setting, int shift) {
        return (setting.getArgb() >> shift) & 0xFF;
    }

    /**
     * Uses the same fallback as the totem size, so a non-positive value gives a factor of 1.0.
     */
    public double getCritScaleFactor() {
        double pct = critSize.getValue();
        if (pct <= 0.0) pct = 100.0;
        return pct / 100.0;
    }
}
