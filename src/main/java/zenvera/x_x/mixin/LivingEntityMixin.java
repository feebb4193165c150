/*
 * Hooks several living-entity methods for client-side modules. The hand-swing duration is
 * overridden only for the local player in a client world, and body yaw is passed through
 * OldBackwardWalkModule. Dead entities skip the death update and keep their death time at 0.
 * Damage and death events feed CombatHudTracker and KillEffectsUtil. Each hook checks its own
 * module state, so the hooks act independently.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NoDeathAnimationModule;
import zenvera.x_x.module.impl.OldBackwardWalkModule;
import zenvera.x_x.module.impl.SwingFixModule;
import zenvera.x_x.module.impl.SwingSpeedModule;
import zenvera.x_x.util.CombatHudTracker;
import zenvera.x_x.util.KillEffectsUtil;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Consolidated mixin for LivingEntity.
 * Applies multiple modifications to a single mixin target.
 */
@Mixin(class_1309.class)
public class LivingEntityMixin {
	/**
	 * Swing length in ticks used when only SwingFixModule is on; it is also the base that swing
	 * speed scales from.
	 */
	private static final int HAND_SWING_DURATION = 6;
	/**
	 * The speed that maps to exactly HAND_SWING_DURATION when both modules are on; it is also the
	 * fallback when SwingSpeedModule.get() is null.
	 */
	private static final double DEFAULT_SWING_SPEED = 5.0;

	@Inject(method = "method_6028", at = @At("HEAD"), cancellable = true)
	private void x_x$adjustHandSwing(CallbackInfoReturnable<Integer> cir) {
		class_1309 self = (class_1309) (Object) this;
		if (self.method_37908() == null || !self.method_37908().method_8608()) {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client.field_1724 != self) {
			return;
		}

		boolean swingFixOn = SwingFixModule.isRuntimeEnabled();
		boolean swingSpeedOn = SwingSpeedModule.isRuntimeEnabled();

		if (!swingFixOn && !swingSpeedOn) {
			return;
		}

		if (swingSpeedOn) {
			SwingSpeedModule swingSpeed = SwingSpeedModule.get();
			double speed = swingSpeed != null ? swingSpeed.getSwingSpeed() : DEFAULT_SWING_SPEED;

			int duration;
			if (swingFixOn) {
				// Scales the fixed duration by speed relative to 5 and rounds it: speed 10 gives
				// 12 ticks, 2.5 gives 3, and the result is never below 1.
				double scaled = HAND_SWING_DURATION * (speed / DEFAULT_SWING_SPEED);
				duration = (int)Math.max(1L, Math.round(scaled));
			} else {
				// With SwingSpeedModule alone, the speed is used directly as ticks, truncated and
				// floored at 1: 5.7 gives 5.
				duration = (int)Math.max(1.0, speed);
			}

			cir.setReturnValue(duration);
			return;
		}

		cir.setReturnValue(HAND_SWING_DURATION);
	}

	/**
	 * {@link OldBackwardWalkModule} — lets the module redirect the body yaw.
	 */
	@ModifyVariable(
		method = "method_6031",
		at = @At("HEAD"),
		argsOnly = true,
		ordinal = 0
	)
	private float x_x$oldBackwardWalkBodyYaw(float bodyRotation) {
		return OldBackwardWalkModule.redirectBodyYaw((class_1309) (Object) this, bodyRotation);
	}

	/**
	 * {@link NoDeathAnimationModule} — on the client, skips the death animation update.
	 */
	@Inject(method = "method_6108", at = @At("HEAD"), cancellable = true)
	private void x_x$skipDeathAnimation(CallbackInfo ci) {
		if (!NoDeathAnimationModule.isRuntimeEnabled()) {
			return;
		}
		class_1309 self = (class_1309) (Object) this;
		if (self.method_37908() != null && self.method_37908().method_8608()) {
			ci.cancel();
		}
	}

	/**
	 * {@link NoDeathAnimationModule} — keeps the death time at 0 on the client for dead entities.
	 */
	@Inject(method = "method_5773", at = @At("TAIL"))
	private void x_x$resetDeathTime(CallbackInfo ci) {
		class_1309 self = (class_1309) (Object) this;
		if (!self.method_5805() && NoDeathAnimationModule.isRuntimeEnabled()) {
			if (self.method_37908() != null && self.method_37908().method_8608()) {
				// Applied at the end of each tick, so whatever value the tick left in field_6213
				// is reset for dead entities.
				self.field_6213 = 0;
			}
		}
	}

	@Inject(method = "method_5643", at = @At("TAIL"))
	private void x_x$killEffectsNoteDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		// Only damage the call accepted counts; a rejected hit leaves combo and kill tracking
		// untouched.
		if (!cir.getReturnValueZ()) {
			return;
		}
		class_1309 self = (class_1309) (Object) this;
		class_310 client = class_310.method_1551();
		if (self == client.field_1724) {
			CombatHudTracker.resetCombo();
		}
		KillEffectsUtil.noteOutgoingDamageIfFromLocalPlayer(self, source);
	}

	@Inject(method = "method_5711", at = @At("HEAD"))
	private void x_x$killEffectsOnDeathStatus(byte status, CallbackInfo ci) {
		// Any other status byte is ignored. This path passes a null damage source because the
		// handler receives only the status byte.
		if (status != 3) {
			return;
		}
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			return;
		}
		class_1309 self = (class_1309) (Object) this;
		KillEffectsUtil.tryPlayOnClientDeath(self, null);
	}

	@Inject(method = "method_6078", at = @At("TAIL"))
	private void x_x$killEffectsOnDeath(class_1282 damageSource, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			return;
		}
		class_1309 self = (class_1309) (Object) this;
		KillEffectsUtil.tryPlayOnClientDeath(self, damageSource);
	}
}
