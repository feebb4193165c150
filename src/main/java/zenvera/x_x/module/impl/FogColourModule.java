package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.ColorSetting;

import java.awt.Color;

/**
 * Caches the fog tint as 0..1 RGB floats plus a blend from alpha, refreshed on tick when hue,
 * saturation, brightness or alpha changes.
 */
public final class FogColourModule extends zenvera.x_x.module.Module {

	private static volatile boolean runtimeEnabled;
	private static FogColourModule instance;

	private final ColorSetting color = new ColorSetting("Color", new Color(255, 255, 255, 255));

	private float cachedTargetRed = 1f;
	private float cachedTargetGreen = 1f;
	private float cachedTargetBlue = 1f;
	private float cachedBlend = 1f;
	/**
	 * NaN never equals any float, so any comparison against these counts as changed.
	 */
	private float lastHue = Float.NaN;
	private float lastSaturation = Float.NaN;
	private float lastBrightness = Float.NaN;
	private int lastAlpha = -1;

	public FogColourModule() {
		super("Fog Colour", Category.MISC, KEY_NONE);
		instance = this;
		collectSettings();
		refreshTintCache();
	}

	public static FogColourModule get() {
		return instance;
	}

	public static boolean isRuntimeEnabled() {
		if (runtimeEnabled) {
			return true;
		}
		FogColourModule module = instance;
		return module != null && module.isEnabled();
	}

	public Color getFogColor() {
		return color.getColor();
	}

	public float getCachedTargetRed() {
		return cachedTargetRed;
	}

	public float getCachedTargetGreen() {
		return cachedTargetGreen;
	}

	public float getCachedTargetBlue() {
		return cachedTargetBlue;
	}

	public float getCachedBlend() {
		return cachedBlend;
	}

	public boolean isFullReplace() {
		return cachedBlend >= 1f;
	}

	public boolean isNoTint() {
		return cachedBlend <= 0f;
	}

	private void refreshTintCache() {
		float hue = color.getHue();
		float saturation = color.getSaturation();
		float brightness = color.getBrightness();
		int alpha = color.getAlpha();
		// Rebuilt from HSB; hue 0, saturation 1, brightness 1 gives red 1, green 0, blue 0.
		int rgb = Color.HSBtoRGB(hue, saturation, brightness);
		cachedTargetRed = ((rgb >> 16) & 0xFF) / 255.0f;
		cachedTargetGreen = ((rgb >> 8) & 0xFF) / 255.0f;
		cachedTargetBlue = (rgb & 0xFF) / 255.0f;
		// Alpha 255 gives 1 (full replace), 0 gives 0 (no tint), 128 gives about 0.502.
		cachedBlend = alpha / 255.0f;

		lastHue = hue;
		lastSaturation = saturation;
		lastBrightness = brightness;
		lastAlpha = alpha;
	}

	private boolean tintCacheDirty() {
		return hsbChanged() || color.getAlpha() != lastAlpha;
	}

	private boolean hsbChanged() {
		return color.getHue() != lastHue
				|| color.getSaturation() != lastSaturation
				|| color.getBrightness() != lastBrightness;
	}

	@Override
	protected void onEnable() {
		runtimeEnabled = true;
		refreshTintCache();
	}

	@Override
	protected void onDisable() {
		runtimeEnabled = false;
	}

	@Override
	public void onTick() {
		if (tintCacheDirty()) {
			refreshTintCache();
		}
	}
}
