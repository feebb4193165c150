package zenvera.x_x;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class X_x implements ModInitializer {
	/**
	 * Also names the logger and is the namespace that id() and the reload listener ids are built
	 * under.
	 */
	public static final String MOD_ID = "x_x";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("x_x initialized");
	}

	// Utility method to create Identifiers in our namespace
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
