/*
 * Rescales the player's attack cooldown progress for display as if every item had a fist's
 * cooldown length, except during reads marked as needing the real value. beginRealCooldownRead and
 * endRealCooldownRead go in pairs around those reads. The per-thread depth they keep makes
 * shouldApplyVisualCooldown false while any such pair is open on that thread.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

import net.minecraft.class_1657;

public final class SwingFixModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;

    private static SwingFixModule instance;

    private static final float FIST_COOLDOWN_TICKS = 5.0F;
    // Nesting depth of reads that must see the real cooldown, per thread.
    private static final ThreadLocal<Integer> REAL_COOLDOWN_DEPTH = ThreadLocal.withInitial(() -> 0);

    public SwingFixModule() {
        super("SwingFix", Category.ITEMS, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static SwingFixModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    public static void beginRealCooldownRead() {
        REAL_COOLDOWN_DEPTH.set(REAL_COOLDOWN_DEPTH.get() + 1);
    }

    /**
     * Clamped at zero, so an extra end call cannot leave the depth negative and block the visual
     * cooldown afterward.
     */
    public static void endRealCooldownRead() {
        int depth = REAL_COOLDOWN_DEPTH.get() - 1;
        REAL_COOLDOWN_DEPTH.set(Math.max(0, depth));
    }

    public static boolean shouldApplyVisualCooldown() {
        return isRuntimeEnabled() && REAL_COOLDOWN_DEPTH.get() == 0;
    }

    /**
     * For example, a value of 2.5 gives a scale of 0.5, so a real progress of 0.8 shows as 0.4.
     * Values below 1 use 0.2 divided by the value instead, and the result is capped at 1.
     */
    public static float visualAttackCooldownProgress(class_1657 player, float realProgress) {
        if (player == null) return realProgress;

        float perTick = player.method_7279();
        // A non-positive value returns the real progress unchanged, which keeps the scale
        // positive.
        if (perTick <= 0.0F) return realProgress;

        // Rescale the progress against a fist's cooldown length.
        float scale = perTick >= 1.0F
                ? perTick / FIST_COOLDOWN_TICKS
                : 0.2F / Math.max(0.001F, perTick);
        return Math.min(1.0F, realProgress * scale);
    }
}
