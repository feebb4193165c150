/*
 * Swaps flat item models for a shared SimpleItemModel wrapper when DropSettingsModule's 2D runtime
 * mode is on. The head injection on method_23179 records the transformation mode. The variable
 * modifier on method_23182 reads that recorded mode to decide whether to wrap the incoming model.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.DropSettingsModule;
import zenvera.x_x.util.SimpleItemModel;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_918.class)
public class ItemRenderer2DMixin {
	/**
	 * A single wrapper is reused for every call. setModel replaces what it wraps, so a returned
	 * instance is valid only for the current draw.
	 */
	@Unique
	private final SimpleItemModel x_x$flattenedModel = new SimpleItemModel();

	@Unique
	private class_811 x_x$renderMode;

	@Inject(method = "method_23179(Lnet/minecraft/class_1799;Lnet/minecraft/class_811;ZLnet/minecraft/class_4587;Lnet/minecraft/class_4597;IILnet/minecraft/class_1087;)V", at = @At("HEAD"))
	private void x_x$captureRenderMode(class_1799 itemStack, class_811 transformationMode, boolean leftHand, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, class_1087 model, CallbackInfo ci) {
		// The mode stays stored after the call ends, so the check in x_x$useSimpleItemModel sees
		// whatever the most recent method_23179 call passed.
		this.x_x$renderMode = transformationMode;
	}

	@ModifyVariable(
		method = "method_23182",
		at = @At("HEAD"),
		ordinal = 0,
		argsOnly = true
	)
	private class_1087 x_x$useSimpleItemModel(class_1087 model, class_1087 modelArg, class_1799 stack, int light, int overlay, class_4587 matrices, class_4588 vertices) {
		// A disabled mode, an empty stack or a model whose method_4712 is true passes through
		// unchanged; of the rest, only mode field_4318 gets wrapped.
		if (!DropSettingsModule.isRuntime2D() || stack.method_7960() || model.method_4712()) {
			return model;
		}

		if (this.x_x$renderMode != class_811.field_4318) {
			return model;
		}

		this.x_x$flattenedModel.setModel(model);
		return this.x_x$flattenedModel;
	}
}
