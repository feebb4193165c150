/*
 * Keeps the hitbox outline settings and copies them into plain float and boolean fields that a
 * renderer can read every frame without converting Color objects. These are the line width, the
 * look-vector toggle, the outline color, and a separate color for the targeted entity with its
 * toggle. refreshRenderCache fills those fields. It runs once in the constructor, again in
 * onEnable, and from onTick whenever any setting differs from its cached copy. The static instance
 * and the volatile flag give isRuntimeEnabled the same flag-then-instance check as the other
 * modules.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;

public final class HitBoxesModule extends zenvera.x_x.module.Module {
    private static volatile boolean runtimeEnabled;
    private static HitBoxesModule instance;

    private final NumberSetting lineWidth = new NumberSetting("Line Width", 1.0, 0.1, 1.0, 1);
    private final BooleanSetting showLookVector = new BooleanSetting("Look Vector", true);
    private final ColorSetting color = new ColorSetting("Color", new java.awt.Color(255, 255, 0, 180));
    private final BooleanSetting rangeColor = new BooleanSetting("Target Color", false);
    private final ColorSetting targetedColor = new ColorSetting("Targeted Color", new java.awt.Color(0, 255, 0, 220), rangeColor::getValue);

    /**
     * Integer.MIN_VALUE means no color has been cached yet; the refresh in the constructor
     * replaces it with the real ARGB value.
     */
    private int cachedColorKey = Integer.MIN_VALUE;
    private float cachedRed = 1.0F, cachedGreen = 1.0F, cachedBlue = 1.0F, cachedAlpha = 1.0F;
    private float cachedLineWidth = 1.0F;
    private boolean cachedShowLookVector = true;
    private boolean cachedRangeColor;
    private int cachedTargetColorKey = Integer.MIN_VALUE;
    /**
     * Until the first refresh the target color reads as opaque green (red 0, green 1, blue 0,
     * alpha 1).
     */
    private float cachedTargetRed, cachedTargetGreen = 1.0F, cachedTargetBlue;
    private float cachedTargetAlpha = 1.0F;

    public HitBoxesModule() {
        super("HitBoxes", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
        refreshRenderCache();
    }

    public static HitBoxesModule get() { return instance; }
    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) return true;
        HitBoxesModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override protected void onEnable() { runtimeEnabled = true; refreshRenderCache(); }
    @Override protected void onDisable() { runtimeEnabled = false; }

    /**
     * Clamps whatever the setting holds into 0.1 to 1.0, so 1.5 becomes 1.0 and 0.05 becomes 0.1.
     */
    public double getLineWidth() { return Math.max(0.1, Math.min(1.0, lineWidth.getValue())); }
    public boolean isLookVectorShown() { return showLookVector.getValue(); }
    public java.awt.Color getHitboxColor() { return color.getColor(); }
    public float getCachedRed() { return cachedRed; }
    public float getCachedGreen() { return cachedGreen; }
    public float getCachedBlue() { return cachedBlue; }
    public float getCachedAlpha() { return cachedAlpha; }
    public float getCachedLineWidth() { return cachedLineWidth; }
    public boolean getCachedShowLookVector() { return cachedShowLookVector; }
    public boolean getCachedRangeColorEnabled() { return cachedRangeColor; }
    public float getCachedTargetRed() { return cachedTargetRed; }
    public float getCachedTargetGreen() { return cachedTargetGreen; }
    public float getCachedTargetBlue() { return cachedTargetBlue; }
    public float getCachedTargetAlpha() { return cachedTargetAlpha; }

    private void refreshRenderCache() {
        java.awt.Color c = color.getColor();
        // Dividing by 255 maps each 0 to 255 channel onto 0 to 1; the default alpha of 180 becomes
        // about 0.706.
        cachedRed = c.getRed() / 255.0F;
        cachedGreen = c.getGreen() / 255.0F;
        cachedBlue = c.getBlue() / 255.0F;
        cachedAlpha = c.getAlpha() / 255.0F;
        cachedLineWidth = (float) getLineWidth();
        cachedShowLookVector = showLookVector.getValue();
        // The ARGB ints are stored next to the floats so that onTick can spot a color change by
        // comparing a single int for each color.
        cachedColorKey = color.getArgb();
        cachedRangeColor = rangeColor.getValue();
        java.awt.Color target = targetedColor.getColor();
        cachedTargetRed = target.getRed() / 255.0F;
        cachedTargetGreen = target.getGreen() / 255.0F;
        cachedTargetBlue = target.getBlue() / 255.0F;
        cachedTargetAlpha = target.getAlpha() / 255.0F;
        cachedTargetColorKey = targetedColor.getArgb();
    }

    @Override public void onTick() {
        int key = color.getArgb();
        int targetKey = targetedColor.getArgb();
        double width = lineWidth.getValue();
        boolean look = showLookVector.getValue();
        boolean targetColorEnabled = rangeColor.getValue();
        // If any one of the five values differs, both colors and all flags are rebuilt; otherwise
        // the tick does nothing.
        if (key != cachedColorKey || targetKey != cachedTargetColorKey || width != cachedLineWidth || look != cachedShowLookVector || targetColorEnabled != cachedRangeColor) refreshRenderCache();
    }
}
