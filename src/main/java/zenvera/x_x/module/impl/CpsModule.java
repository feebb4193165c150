/*
 * Shows click rates from CpsTracker as HUD text: left only, right only or both, optionally bold.
 * The string is rebuilt only when the mode or either count changes.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.util.CpsTracker;

public final class CpsModule extends TextHudModule {
    private static volatile boolean runtimeEnabled;
    private static CpsModule instance;
    private final ModeSetting display = new ModeSetting("Display", "Left", "Right", "Both");
    private final BooleanSetting bold = new BooleanSetting("Bold", false);
    private String cachedMode;
    /**
     * MIN_VALUE never matches a real count, so the first call always builds the text.
     */
    private int cachedLeft = Integer.MIN_VALUE;
    private int cachedRight = Integer.MIN_VALUE;
    private String cachedText = "CPS: 0";

    public CpsModule() {
        super("CPS", 6, 18);
        instance = this;
        addSetting(display);
        addSetting(bold);
    }

    @Override
    protected boolean isBold() {
        // Overrides the base module's boldness with the Bold setting.
        return bold.getValue();
    }

    public static CpsModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || instance != null && instance.isEnabled();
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
        String mode = display.getMode();
        int left = CpsTracker.getLeftCps();
        int right = CpsTracker.getRightCps();
        if (mode.equals(cachedMode) && left == cachedLeft && right == cachedRight) {
            return cachedText;
        }
        cachedMode = mode;
        cachedLeft = left;
        cachedRight = right;
        cachedText = switch (mode) {
            case "Right" -> "R-CPS: " + right;
            // With left 7 and right 3, this gives "CPS: 7 | 3".
            case "Both" -> "CPS: " + left + " | " + right;
            // Covers "Left" and any unlisted mode.
            default -> "CPS: " + left;
        };
        return cachedText;
    }
}
