package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3532;
import net.minecraft.class_4050;

/**
 * Turns a client-side player's body toward the direction of movement while walking backwards,
 * instead of keeping it locked toward the look yaw.
 *
 * <p>Implementation: redirects body yaw to the movement-direction yaw whenever the player is in
 * standing/crouching pose, not riding, and moving horizontally more than {@code MOVE_EPSILON_SQ}
 * in a direction more than 90° away from the look yaw. Otherwise the original yaw is kept.
 */
public final class OldBackwardWalkModule extends zenvera.x_x.module.Module {

    /**
     * Set only by onEnable and cleared only by onDisable. It is volatile so body-yaw hooks on
     * other threads see the change without locking.
     */
    private static volatile boolean runtimeEnabled = false;

    private static OldBackwardWalkModule instance;
    private static final double MOVE_EPSILON_SQ = 1.0E-6;

    public OldBackwardWalkModule() {
        super("Old Backward Walk", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static OldBackwardWalkModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        // True if either the flag or the instance's own enabled state is on. Before any instance
        // exists, only the flag counts.
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    /**
     * Body-yaw hook: replace the body yaw with the player's movement yaw whenever the player is
     * walking backwards; otherwise return {@code bodyRotation} unchanged.
     */
    public static float redirectBodyYaw(class_1309 entity, float bodyRotation) {
        if (!isRuntimeEnabled() || entity == null) return bodyRotation;
        if (!(entity instanceof class_1657 player)) return bodyRotation;
        if (player.method_37908() == null || !player.method_37908().method_8608()) return bodyRotation;
        class_4050 pose = player.method_18376();
        if (pose != class_4050.field_18076
                && pose != class_4050.field_18081) return bodyRotation;
        if (player.method_5765()) return bodyRotation;
        if (player.field_6251 > 0f) return bodyRotation;
        // Only the x and z differences feed the test, so purely vertical motion leaves the body
        // yaw alone.
        double mx = player.method_23317() - player.field_6014;
        double mz = player.method_23321() - player.field_5969;
        double horizSq = mx * mx + mz * mz;
        // A combined horizontal step of 0.001 or less (0.001² = 1e-6) counts as standing still.
        if (horizSq <= MOVE_EPSILON_SQ) return bodyRotation;
        // Movement angle from atan2, shifted by 90° into yaw space.
        float moveYaw = (float) (class_3532.method_15349(mz, mx) * (180.0 / Math.PI)) - 90.0f;
        // Example: look yaw 0 and motion toward −z give atan2(−1, 0) = −90°, so moveYaw is −180.
        // The diff is then 180 in size, which exceeds 90 and hands the body yaw over.
        float diff = class_3532.method_15393(player.method_36454() - moveYaw);
        // Only take over when the movement points more than 90° away from the look direction.
        if (class_3532.method_15379(diff) <= 90.0f) return bodyRotation;
        // The returned yaw is not wrapped and lies in (−270, 90], because atan2 spans (−180, 180]
        // before the 90° shift.
        return moveYaw;
    }

}
