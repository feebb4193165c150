package zenvera.x_x.module.impl;

import zenvera.x_x.module.setting.BooleanSetting;

public final class FpsModule extends TextHudModule {

	private static volatile boolean runtimeEnabled;
	private static FpsModule instance;

	private final BooleanSetting bold = new BooleanSetting("Bold", false);

	/**
	 * The MIN_VALUE sentinel forces a build on the first call; after that the string is rebuilt
	 * only when the FPS changes.
	 */
	private int cachedFps = Integer.MIN_VALUE;
	private String cachedText = "FPS: 0";

	public FpsModule() {
		super("FPS", 6, 6);
		instance = this;
		addSetting(bold);
	}

	@Override
	protected boolean isBold() {
		return bold.getValue();
	}

	public static FpsModule get() {
		return instance;
	}

	public static boolean isRuntimeEnabled() {
		if (runtimeEnabled) {
			return true;
		}
		FpsModule module = instance;
		return module != null && module.isEnabled();
	}

	@Override
	protected void onEnable() {
		runtimeEnabled = true;
	}

	@Override
	protected void onDisable() {
		runtimeEnabled = false;
	}

	@Override
	protected String getDisplayText() {
		int fps = mc.method_47599();
		if (fps != cachedFps) {
			cachedFps = fps;
			cachedText = "FPS: " + fps;
		}
		return cachedText;
	}
}
