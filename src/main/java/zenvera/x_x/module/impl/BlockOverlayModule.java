/*
 * Turns the overlay color setting into 0-1 float RGBA components for rendering, plus a darker,
 * more opaque outline color. refreshRenderCache derives all eight values and records the setting's
 * ARGB value. The constructor and onEnable refresh unconditionally, while onTick refreshes only
 * when the ARGB value has changed.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.ColorSetting;

import java.awt.Color;

public final class BlockOverlayModule extends zenvera.x_x.module.Module {
    private static volatile boolean runtimeEnabled;
    private static BlockOverlayModule instance;
    private final ColorSetting color = new ColorSetting("Color", new Color(100, 200, 255, 100));
    /**
     * Compared with the setting's ARGB value in onTick to detect color changes.
     */
    private int cachedColorKey = Integer.MIN_VALUE;
    private float cachedRed = 1f;
    private float cachedGreen = 1f;
    private float cachedBlue = 1f;
    private float cachedAlpha = 1f;
    /**
     * Initial outline values are 0.55 of the initial 1.0 fill, and the constructor's refresh
     * overwrites them.
     */
    private float cachedOutlineRed = 0.55f;
    private float cachedOutlineGreen = 0.55f;
    private float cachedOutlineBlue = 0.55f;
    private float cachedOutlineAlpha = 1f;

    public BlockOverlayModule() {
        super("BlockOverlay", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
        refreshRenderCache();
    }

    public static BlockOverlayModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || instance != null && instance.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
        refreshRenderCache();
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }

    public Color getOverlayColor() {
        return color.getColor();
    }

    public float getCachedRed() {
        return cachedRed;
    }

    public float getCachedGreen() {
        return cachedGreen;
    }

    public float getCachedBlue() {
        return cachedBlue;
    }

    public float getCachedAlpha() {
        return cachedAlpha;
    }

    public float getCachedOutlineRed() {
        return cachedOutlineRed;
    }

    public float getCachedOutlineGreen() {
        return cachedOutlineGreen;
    }

    public float getCachedOutlineBlue() {
        return cachedOutlineBlue;
    }

    public float getCachedOutlineAlpha() {
        return cachedOutlineAlpha;
    }

    private void refreshRenderCache() {
        Color overlayColor = color.getColor();
        cachedRed = overlayColor.getRed() / 255f;
        cachedGreen = overlayColor.getGreen() / 255f;
        cachedBlue = overlayColor.getBlue() / 255f;
        cachedAlpha = overlayColor.getAlpha() / 255f;
        // Each outline channel is 55% of the fill channel; for the default red 100, fill is 0.392
        // and outline about 0.216.
        cachedOutlineRed = cachedRed * 0.55f;
        cachedOutlineGreen = cachedGreen * 0.55f;
        cachedOutlineBlue = cachedBlue * 0.55f;
        // Alpha is raised by 20% and capped at 1: the default 0.392 becomes 0.471, and any fill
        // alpha above about 0.833 clamps to 1.
        cachedOutlineAlpha = Math.min(1f, cachedAlpha * 1.2f);
        cachedColorKey = color.getArgb();
    }

    @Override
    public void onTick() {
        int key = color.getArgb();
        if (key != cachedColorKey) {
            refreshRenderCache();
        }
    }
}
