package zenvera.x_x.module.impl;

import com.mojang.blaze3d.systems.RenderSystem;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.GlintColourUtil;

import java.awt.Color;

public final class GlintModule extends zenvera.x_x.module.Module {

	private static volatile boolean runtimeEnabled;
	/**
	 * Static volatile copies for callers without the instance; onDisable leaves them at their last
	 * values.
	 */
	private static volatile float itemStrengthFactor = 1f;
	private static volatile float itemSpeedFactor = 1f;
	private static volatile float armorStrengthFactor = 1f;
	private static volatile float armorSpeedFactor = 1f;

	private static GlintModule instance;

	private final ColorSetting color = new ColorSetting("Color", Color.WHITE);
	private final NumberSetting itemStrength = new NumberSetting("Item Strength", 100.0, 0.0, 100.0, 0);
	private final NumberSetting itemSpeed = new NumberSetting("Item Speed", 100.0, 0.0, 100.0, 0);
	private final NumberSetting armorStrength = new NumberSetting("Armor Strength", 100.0, 0.0, 100.0, 0);
	private final NumberSetting armorSpeed = new NumberSetting("Armor Speed", 100.0, 0.0, 100.0, 0);

	private int lastColorKey = Integer.MIN_VALUE;
	private int lastFactorsKey = Integer.MIN_VALUE;

	public GlintModule() {
		super("Glint", Category.ITEMS, KEY_NONE);
		instance = this;
		collectSettings();
	}

	public static GlintModule get() {
		return instance;
	}

	public static boolean isRuntimeEnabled() {
		if (runtimeEnabled) {
			return true;
		}
		GlintModule module = instance;
		return module != null && module.isEnabled();
	}

	public static float runtimeItemStrengthFactor() {
		return itemStrengthFactor;
	}

	public static float runtimeItemSpeedFactor() {
		return itemSpeedFactor;
	}

	public static float runtimeArmorStrengthFactor() {
		return armorStrengthFactor;
	}

	public static float runtimeArmorSpeedFactor() {
		return armorSpeedFactor;
	}

	public Color getGlintColor() {
		return color.getColor();
	}

	/**
	 * Maps the 0..100 setting to 0..1; 75 gives 0.75.
	 */
	public float getItemStrengthFactor() {
		return (float) (itemStrength.getValue() / 100.0);
	}

	public float getItemSpeedFactor() {
		return (float) (itemSpeed.getValue() / 100.0);
	}

	public float getArmorStrengthFactor() {
		return (float) (armorStrength.getValue() / 100.0);
	}

	public float getArmorSpeedFactor() {
		return (float) (armorSpeed.getValue() / 100.0);
	}

	private int colorKey() {
		return color.getArgb();
	}

	private void syncRuntimeFactors() {
		itemStrengthFactor = getItemStrengthFactor();
		itemSpeedFactor = getItemSpeedFactor();
		armorStrengthFactor = getArmorStrengthFactor();
		armorSpeedFactor = getArmorSpeedFactor();
		lastFactorsKey = factorsKey();
	}

	/**
	 * Each value is at most 100, so it fits in 7 bits; the shifted bytes never overlap and the key
	 * is exact for whole values.
	 */
	private int factorsKey() {
		return (itemStrength.getValueInt() << 24)
				^ (itemSpeed.getValueInt() << 16)
				^ (armorStrength.getValueInt() << 8)
				^ armorSpeed.getValueInt();
	}

	@Override
	protected void onEnable() {
		runtimeEnabled = true;
		lastColorKey = colorKey();
		syncRuntimeFactors();
		GlintColourUtil.apply(getGlintColor());
	}

	@Override
	protected void onDisable() {
		runtimeEnabled = false;
		GlintColourUtil.restore();
		// The glint mixin left the alpha at option x factor, and the game sets it only when the
		// option changes: put the option's own value back.
		if (mc.field_1690 != null) {
			RenderSystem.setShaderGlintAlpha(mc.field_1690.method_48581().method_41753());
		}
		// The sentinels make the next comparison after re-enabling count as changed.
		lastColorKey = Integer.MIN_VALUE;
		lastFactorsKey = Integer.MIN_VALUE;
	}

	@Override
	public void onTick() {
		// The colour is reapplied only when its ARGB value changes.
		int key = colorKey();
		if (key != lastColorKey) {
			lastColorKey = key;
			GlintColourUtil.apply(getGlintColor());
		}
		if (factorsKey() != lastFactorsKey) {
			syncRuntimeFactors();
		}
	}
}
