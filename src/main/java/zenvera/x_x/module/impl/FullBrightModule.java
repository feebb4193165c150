package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

import net.minecraft.class_310;
import net.minecraft.class_7172;

public final class FullBrightModule extends zenvera.x_x.module.Module {

	private static volatile boolean runtimeEnabled;
	private static volatile class_7172<Double> cachedGammaOption;
	private static FullBrightModule instance;

	public FullBrightModule() {
		super("FullBright", Category.MISC, KEY_NONE);
		instance = this;
		// Enabled as soon as it is constructed.
		enable();
	}

	public static FullBrightModule get() {
		return instance;
	}

	public static boolean isRuntimeEnabled() {
		if (runtimeEnabled) {
			return true;
		}
		FullBrightModule module = instance;
		return module != null && module.isEnabled();
	}

	/**
	 * Lazily caches the gamma option and compares by reference. Returns false until the client and
	 * its options exist.
	 */
	public static boolean isGammaOption(class_7172<?> option) {
		class_7172<Double> gamma = cachedGammaOption;
		if (gamma == null) {
			class_310 client = class_310.method_1551();
			if (client == null || client.field_1690 == null) {
				return false;
			}
			gamma = client.field_1690.method_42473();
			cachedGammaOption = gamma;
		}
		return option == gamma;
	}

	@Override
	protected void onEnable() {
		runtimeEnabled = true;
	}

	@Override
	protected void onDisable() {
		runtimeEnabled = false;
	}
}
