/*
 * After each client attack handled by method_2918, the target is first passed to kill-effect,
 * combat-HUD and fake-player helpers, whatever the particle settings. Then, only while
 * ParticlesModule is enabled and has an instance, a burst of field_11208 particles is spawned
 * around the target. The burst is skipped when the Sharpness level of the item from method_6047 is
 * above zero. Particles go into the attacking player's world at the target's current position.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.FakePlayerModule;
import zenvera.x_x.module.impl.ParticlesModule;
import zenvera.x_x.util.CombatHudTracker;
import zenvera.x_x.util.FakePlayerEntity;
import zenvera.x_x.util.KillEffectArmorStandUtil;
import zenvera.x_x.util.KillEffectsUtil;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_636;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hook attack input in the interaction manager so hit particles show when the held weapon has no Sharpness.
 */
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerSharpnessParticleMixin {

    @Inject(method = "method_2918", at = @At("TAIL"))
    private void x_x$alwaysShowSharpnessParticle(class_1657 player, class_1297 target, CallbackInfo ci) {
        // Every target goes to tryRemoveOnHit before any type or null check.
        KillEffectArmorStandUtil.tryRemoveOnHit(target);
        // Only class_1309 targets reach the combat tracker and the melee swing note below.
        if (target instanceof class_1309) {
            CombatHudTracker.noteAttack(player, target);
        }
        // A fake player takes the client-side hit only while FakePlayerModule is enabled and the
        // attacker is non-null.
        if (target instanceof FakePlayerEntity fp && FakePlayerModule.isRuntimeEnabled() && player != null) {
            fp.applyClientHit(player);
        }
        if (target instanceof class_1309 living) {
            KillEffectsUtil.noteClientMeleeSwingOn(living);
        }
        if (!ParticlesModule.isRuntimeEnabled()) {
            return;
        }
        ParticlesModule particlesModule = ParticlesModule.get();
        if (particlesModule == null) {
            return;
        }
        // These null checks come after the bookkeeping calls, so those calls receive the raw
        // arguments.
        if (player == null || target == null || player.method_37908() == null) {
            return;
        }

        // Any exception during the registry lookup is swallowed, so a failed lookup falls through
        // to spawning particles rather than skipping them.
        try {
            class_7225.class_7874 registries = player.method_56673();
            class_6880<class_1887> sharpnessEntry = registries.method_46762(class_7924.field_41265)
                .method_46746(class_1893.field_9118)
                .orElse(null);
            // If the registry has no Sharpness entry, the level check is skipped and the burst is
            // always spawned.
            if (sharpnessEntry != null && class_1890.method_8225(sharpnessEntry, player.method_6047()) > 0) {
                // Vanilla Sharpness particles already mark the hit.
                return;
            }
        } catch (Exception ignored) {
        }

        class_243 targetPos = target.method_19538();
        ThreadLocalRandom rng = ThreadLocalRandom.current();
        // Fourteen particles are spawned per hit.
        int count = 14;
        for (int i = 0; i < count; i++) {
            // Horizontal spread is centred on the target. A method_17681 value of 0.6 gives a span
            // of max(0.35, 0.42) = 0.42, so offsets fall in [-0.21, 0.21). Smaller values use the
            // 0.35 floor.
            double offsetX = (rng.nextDouble() - 0.5D) * Math.max(0.35D, target.method_17681() * 0.7D);
            // The vertical offset only goes upward from the position. A method_17682 value of 1.8
            // gives 0 to 1.62; the floor is 0.2.
            double offsetY = rng.nextDouble() * Math.max(0.2D, target.method_17682() * 0.9D);
            double offsetZ = (rng.nextDouble() - 0.5D) * Math.max(0.35D, target.method_17681() * 0.7D);
            // Horizontal velocities fall in [-0.125, 0.125) and vertical velocity in [0, 0.12), so
            // particles drift outward and up.
            double velX = (rng.nextDouble() - 0.5D) * 0.25D;
            double velY = rng.nextDouble() * 0.12D;
            double velZ = (rng.nextDouble() - 0.5D) * 0.25D;
            player.method_37908().method_8406(
                class_2398.field_11208,
                targetPos.field_1352 + offsetX,
                targetPos.field_1351 + offsetY,
                targetPos.field_1350 + offsetZ,
                velX,
                velY,
                velZ
            );
        }
    }
}
