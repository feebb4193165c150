/*
 * Supplies a hit tint color, plus an optional armor tint with its own opacity. It publishes two
 * volatile flags so that static methods can report whether the tint and the armor tint are active.
 * Enabling, disabling and any change to the color's ARGB value each fire
 * OverlayReloadListener.callEvent, so the reload happens only on those events and not on every
 * tick. onTick also re-syncs both flags whenever the Armor Tint toggle flips.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;

public final class HitColorModule extends zenvera.x_x.module.Module {
    private static volatile boolean runtimeEnabled;
    private static volatile boolean runtimeArmorTint;
    private static HitColorModule instance;

    private final ColorSetting color = new ColorSetting("Color", new java.awt.Color(255, 0, 0, 255));
    private final BooleanSetting armor = new BooleanSetting("Armor Tint", false);
    private final NumberSetting armorTintOpacity = new NumberSetting("Armor Tint Opacity", 100.0, 0.0, 100.0, 0, armor::getValue);
    /**
     * Holds the ARGB value seen at the last reload; Integer.MIN_VALUE means none has been recorded
     * yet.
     */
    private int lastColorKey = Integer.MIN_VALUE;
    private boolean lastArmorTint;

    public HitColorModule() {
        super("HitColor", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static HitColorModule get() { return instance; }
    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) return true;
        HitColorModule module = instance;
        return module != null && module.isEnabled();
    }
    /**
     * Uses the same flag-then-instance fallback as isRuntimeEnabled, but the fallback also
     * requires the Armor Tint setting to be on.
     */
    public static boolean isArmorTintRuntime() {
        if (runtimeArmorTint) return true;
        HitColorModule module = instance;
        return module != null && module.isEnabled() && module.armor.getValue();
    }

    public boolean isArmorTintEnabled() { return this.isEnabled() && armor.getValue(); }
    /**
     * Turns the 0 to 100 percent setting into a 0 to 1 fraction; 75 gives 0.75.
     */
    public float getArmorTintOpacity() { return (float) (armorTintOpacity.getValue() / 100.0); }

    public java.awt.Color getHitColor() { return color.getColor(); }
    public int getHitColorArgb() { return color.getArgb(); }

    private int colorKey() {
        return color.getArgb();
    }

    private void syncRuntimeFlags() {
        runtimeEnabled = this.isEnabled();
        // The armor tint counts as active only while the module itself is enabled, whatever the
        // toggle says.
        runtimeArmorTint = runtimeEnabled && armor.getValue();
        lastArmorTint = armor.getValue();
    }

    @Override protected void onEnable() {
        lastColorKey = colorKey();
        syncRuntimeFlags();
        zenvera.x_x.util.OverlayReloadListener.callEvent();
    }
    @Override protected void onDisable() {
        runtimeEnabled = false;
        runtimeArmorTint = false;
        zenvera.x_x.util.OverlayReloadListener.callEvent();
    }
    @Override public void onTick() {
        int key = colorKey();
        if (key != lastColorKey) {
            lastColorKey = key;
            zenvera.x_x.util.OverlayReloadListener.callEvent();
        }
        boolean armorTint = armor.getValue();
        // syncRuntimeFlags updates lastArmorTint, so each flip of the toggle triggers one sync and
        // not one on every tick.
        if (armorTint != lastArmorTint) syncRuntimeFlags();
    }
}
