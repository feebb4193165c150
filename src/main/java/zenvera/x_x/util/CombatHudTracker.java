package zenvera.x_x.util;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_156;
import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * Combo count and reach of the local player's attacks. The timeouts belong to the HUD modules, so
 * only timestamps are kept here and the readers pass their delay in.
 */
public final class CombatHudTracker {
    private static int combo;
    private static long lastHitMs;
    private static double lastReach;
    private static boolean hasHit;

    private CombatHudTracker() {
    }

    /**
     * Every attack counts, whoever the target; only being hit or the delay passing ends a combo.
     */
    public static void noteAttack(class_1657 player, class_1297 target) {
        if (player == null || target == null) {
            return;
        }
        combo++;
        lastHitMs = class_156.method_658();
        lastReach = reach(player.method_33571(), target.method_5829());
        hasHit = true;
    }

    public static void resetCombo() {
        combo = 0;
    }

    /**
     * An expired combo is dropped here, so the next hit starts again from 1.
     */
    public static int getCombo(long resetDelayMs) {
        if (combo > 0 && class_156.method_658() - lastHitMs > resetDelayMs) {
            combo = 0;
        }
        return combo;
    }

    public static boolean hasReach(long timeoutMs) {
        return hasHit && class_156.method_658() - lastHitMs <= timeoutMs;
    }

    public static double getLastReach() {
        return lastReach;
    }

    /**
     * Distance from the eyes to the nearest point of the target's box: what a hit has to span,
     * whatever part of the box the crosshair was on.
     */
    private static double reach(class_243 eyes, class_238 box) {
        double dx = eyes.field_1352 - Math.max(box.field_1323, Math.min(box.field_1320, eyes.field_1352));
        double dy = eyes.field_1351 - Math.max(box.field_1322, Math.min(box.field_1325, eyes.field_1351));
        double dz = eyes.field_1350 - Math.max(box.field_1321, Math.min(box.field_1324, eyes.field_1350));
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
