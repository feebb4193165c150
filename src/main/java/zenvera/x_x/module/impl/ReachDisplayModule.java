/*
 * HUD text that shows the distance of the last tracked hit with two decimals, or 0.00 once no
 * reach has been recorded within the timeout. The timeout is the combo counter's reset delay when
 * that module exists, and 2500 ms otherwise. The formatted string is cached and rebuilt only when
 * the value, in hundredths, changes.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.util.CombatHudTracker;

import java.util.Locale;

public final class ReachDisplayModule extends TextHudModule {

    private static volatile boolean runtimeEnabled = false;

    private static ReachDisplayModule instance;

    private boolean cachedHasReach;
    /**
     * Starts at MIN_VALUE, so the first no-reach call takes the reset branch.
     */
    private int cachedReachCents = Integer.MIN_VALUE;
    private String cachedText = "Reach: 0.00";

    public ReachDisplayModule() {
        super("Reach Display", 6, 30);
        instance = this;
    }

    public static ReachDisplayModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    @Override
    protected String getDisplayText() {
        ComboCounterModule comboCounter = ComboCounterModule.get();
        long timeoutMs = comboCounter != null ? comboCounter.getResetDelayMs() : 2500L;
        boolean hasReach = CombatHudTracker.hasReach(timeoutMs);
        if (!hasReach) {
            if (cachedHasReach || cachedReachCents != 0) {
                cachedHasReach = false;
                cachedReachCents = 0;
                cachedText = "Reach: 0.00";
            }
            return cachedText;
        }
        double reach = CombatHudTracker.getLastReach();
        // Compares rounded hundredths: 3.004 and 2.996 both give 300, so changes that are
        // invisible at two decimals do not reformat the text.
        int cents = (int) Math.round(reach * 100.0);
        if (cachedHasReach && cents == cachedReachCents) return cachedText;
        cachedHasReach = true;
        cachedReachCents = cents;
        cachedText = String.format(Locale.ROOT, "Reach: %.2f", cents / 100.0);
        return cachedText;
    }
}
