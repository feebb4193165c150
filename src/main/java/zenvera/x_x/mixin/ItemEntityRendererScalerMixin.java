/*
 * Scales dropped-item renders when DropSettingsModule is in its scale-only runtime mode. The head
 * injection pushes a matrix entry and scales it, and the return injection pops it.
 * x_x$scaledCurrentRender records whether a push happened, so each pop has a matching push.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.DropSettingsModule;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_916.class)
public class ItemEntityRendererScalerMixin {
	@Unique
	private boolean x_x$scaledCurrentRender;

	@Inject(method = "method_3996(Lnet/minecraft/class_1542;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"))
	private void x_x$applyScaling(class_1542 itemEntity, float entityYaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
		// Cleared at the start of every render so that a flag left over from an earlier call can't
		// cause a pop without a matching push.
		this.x_x$scaledCurrentRender = false;
		if (!DropSettingsModule.isRuntimeScaleOnly()) {
			return;
		}

		DropSettingsModule dropSettings = DropSettingsModule.get();
		if (dropSettings == null) {
			return;
		}

		class_1792 item = itemEntity.method_6983().method_7909();
		float scale = dropSettings.getItemScale(item);
		// A scale within 0.001 of 1 skips the push entirely, and the flag stays false, so nothing
		// is popped on return.
		if (Math.abs(scale - 1.0F) <= 0.001F) {
			return;
		}

		matrixStack.method_22903();
		matrixStack.method_22905(scale, scale, scale);
		this.x_x$scaledCurrentRender = true;
	}

	@Inject(method = "method_3996(Lnet/minecraft/class_1542;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("RETURN"))
	private void x_x$popScaling(class_1542 itemEntity, float entityYaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
		if (!this.x_x$scaledCurrentRender) {
			return;
		}

		matrixStack.method_22909();
		this.x_x$scaledCurrentRender = false;
	}
}
