package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.GuiScaleUtil;

public final class GuiScaleModule extends zenvera.x_x.module.Module {

	private static volatile boolean runtimeEnabled;
	private static volatile float runtimeScaleFactor = 1f;
	private static GuiScaleModule instance;

	private final NumberSetting scale = new NumberSetting("Scale", 100, 50, 250, 0);

	public GuiScaleModule() {
		super("GUI Scale", Category.HUD, KEY_NONE);
		instance = this;
		collectSettings();
		// Registered after collectSettings; it only resyncs while the module is enabled.
		scale.setChangeCallback(this::onScaleSettingChanged);
	}

	public static GuiScaleModule get() {
		return instance;
	}

	/**
	 * Unlike the other modules, this has no fallback to isEnabled.
	 */
	public static boolean isRuntimeEnabled() {
		return runtimeEnabled;
	}

	/**
	 * Returns 1 whenever the module is off, whatever the setting.
	 */
	public static float getRuntimeScaleFactor() {
		return runtimeEnabled ? runtimeScaleFactor : 1f;
	}

	@Override
	protected void onEnable() {
		runtimeEnabled = true;
		syncRuntimeScale();
	}

	@Override
	protected void onDisable() {
		runtimeEnabled = false;
		// The factor is reset to 1 before invalidate, so recomputation sees the neutral scale.
		runtimeScaleFactor = 1f;
		GuiScaleUtil.invalidate();
	}

	public float getScalePercent() {
		return scale.getValueFloat();
	}

	public float getScaleFactor() {
		return getRuntimeScaleFactor();
	}

	private void onScaleSettingChanged() {
		if (runtimeEnabled) {
			syncRuntimeScale();
		}
	}

	private void syncRuntimeScale() {
		runtimeScaleFactor = computeScaleFactor();
		GuiScaleUtil.invalidate();
	}

	private float computeScaleFactor() {
		float percent = scale.getValueFloat();
		// A zero, negative, NaN or infinite percent falls back to 1; 150 gives 1.5.
		if (percent <= 0f || !Float.isFinite(percent)) {
			return 1f;
		}
		return percent / 100f;
	}
}
