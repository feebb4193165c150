/*
 * Shows the combo count from CombatHudTracker as HUD text, passing the reset delay setting in
 * milliseconds. The combo is reset on ticks where mc.field_1724.field_6235 is positive, and again
 * when the module is disabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.CombatHudTracker;

public final class ComboCounterModule extends TextHudModule {
    private static volatile boolean runtimeEnabled;
    private static ComboCounterModule instance;
    /**
     * The delay is in seconds, from 0.5 to 10, with a default of 2.5.
     */
    private final NumberSetting resetDelay = new NumberSetting("Reset Delay", 2.5D, 0.5D, 10.0D, 1, 0.1D);
    private int cachedCombo = Integer.MIN_VALUE;
    private String cachedText = "Combo: 0";

    public ComboCounterModule() {
        super("Combo Counter", 6, 42);
        instance = this;
        addSetting(resetDelay);
    }

    public static ComboCounterModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || instance != null && instance.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
    }

    public long getResetDelayMs() {
        // Seconds become rounded milliseconds, so 2.5 gives 2500.
        return Math.round(resetDelay.getValue() * 1000.0D);
    }

    @Override
    protected String getDisplayText() {
        int combo = CombatHudTracker.getCombo(getResetDelayMs());
        // The string is rebuilt only when the count changes.
        if (combo != cachedCombo) {
            cachedCombo = combo;
            cachedText = "Combo: " + combo;
        }
        return cachedText;
    }

    @Override
    public void onTick() {
        if (mc.field_1724 != null && mc.field_1724.field_6235 > 0) {
            CombatHudTracker.resetCombo();
        }
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
        CombatHudTracker.resetCombo();
    }
}
