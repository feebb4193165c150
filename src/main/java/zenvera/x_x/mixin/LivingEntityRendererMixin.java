/*
 * Changes living-entity rendering on the client. Dead entities are not drawn while
 * NoDeathAnimationModule is enabled. The local player's label is forced on when NameTweaksModule's
 * name-in-F5 option is set.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NameTweaksModule;
import zenvera.x_x.module.impl.NoDeathAnimationModule;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Consolidated mixin for LivingEntityRenderer.
 * Applies multiple modifications to a single render target.
 */
@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin<T extends class_1309> {

	/**
	 * {@link NoDeathAnimationModule} — skips rendering dead entities on the client.
	 */
	@Inject(method = "method_4054", at = @At("HEAD"), cancellable = true)
	private void x_x$hideDeadEntity(T livingEntity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
		if (livingEntity.method_37908() == null || !livingEntity.method_37908().method_8608()) {
			return;
		}
		// Render is cancelled only for entities that are no longer alive; living ones draw
		// normally whatever the module state.
		if (!livingEntity.method_5805()) {
			if (NoDeathAnimationModule.isRuntimeEnabled()) {
				ci.cancel();
			}
		}
	}

	@Inject(method = "method_4055", at = @At("HEAD"), cancellable = true)
	private void x_x$forceLabelInF5(T livingEntity, CallbackInfoReturnable<Boolean> cir) {
		if (!(livingEntity instanceof class_1657)) {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client == null || client.field_1724 == null) {
			return;
		}
		// Returns early when the perspective's method_31034 check holds, which leaves the label
		// decision to vanilla in that view.
		if (client.field_1690.method_31044().method_31034()) {
			return;
		}
		// The local player is matched by its method_5667 value rather than by reference.
		if (!livingEntity.method_5667().equals(client.field_1724.method_5667())) {
			return;
		}

		NameTweaksModule module = NameTweaksModule.isRuntimeEnabled() ? NameTweaksModule.get() : null;
		// This hook only ever forces true; when the option is off the vanilla result stands, so
		// labels are never hidden here.
		if (module != null && module.isNameInF5Enabled()) {
			cir.setReturnValue(true);
		}
	}
}
