/*
 * Draws dropped item stacks in a physics-style pose when DropSettingsModule reports physics at
 * runtime: items on the ground lie on their side, and airborne items bob and tumble faster as they
 * move faster. The head injection either returns early and lets vanilla draw, or it does the whole
 * draw itself. In that case it pushes one matrix entry, poses and optionally scales it, passes the
 * per-copy layout to x_x$renderStackCopies, pops in a finally block and then cancels.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.DropSettingsModule;

import net.minecraft.class_1087;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_916;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_916.class)
public abstract class ItemEntityRendererPhysicsMixin {

	@Shadow @Final private class_918 field_4726;
	@Shadow @Final private class_5819 field_4725;

	/**
	 * Shadow of the target's static method_56855, which turns the stack size into the number of
	 * copies to draw; this body never runs.
	 */
	@Shadow
	private static int method_56855(int stackSize) {
		throw new AssertionError();
	}

	@Inject(method = "method_3996(Lnet/minecraft/class_1542;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"), cancellable = true)
	private void x_x$renderPhysics(class_1542 itemEntity, float entityYaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
		if (!DropSettingsModule.isRuntimePhysics()) {
			return;
		}

		DropSettingsModule module = DropSettingsModule.get();
		if (module == null) {
			return;
		}

		class_1799 stack = itemEntity.method_6983();
		if (stack.method_7960()) {
			return;
		}

		matrices.method_22903();
		try {
			// The seed is the item's raw id plus method_7919, so the shared random source gives
			// the same copy jitter on every frame for this stack and the copies don't flicker.
			long seed = (long)class_1792.method_7880(stack.method_7909()) + stack.method_7919();
			this.field_4725.method_43052(seed);

			class_1087 model = this.field_4726.method_4019(stack, itemEntity.method_37908(), null, itemEntity.method_5628());
			boolean hasDepth = model.method_4712();

			int count = method_56855(stack.method_7947());
			float groundScaleX = model.method_4709().field_4303.field_4285.x();
			float groundScaleY = model.method_4709().field_4303.field_4285.y();
			float groundScaleZ = model.method_4709().field_4303.field_4285.z();

			boolean onGround = itemEntity.method_24828();

			float age = itemEntity.method_6985() + tickDelta;

			if (onGround) {
				// Lifts the lying item by a small base plus a quarter of the model's ground depth:
				// groundScaleZ 0.5 gives 0.02 + 0.125 = 0.145.
				float sit = 0.02F + 0.25F * groundScaleZ;
				matrices.method_46416(0.0F, sit, 0.0F);

				float restingYaw = itemEntity.field_7203 * (float) (180.0 / Math.PI);
				// Parity of the entity id picks the side it lies on, so the side stays fixed for
				// each entity and differs between odd and even ids.
				float side = (itemEntity.method_5628() & 1) == 0 ? 90.0F : -90.0F;
				matrices.method_22907(class_7833.field_40716.rotationDegrees(restingYaw));
				matrices.method_22907(class_7833.field_40714.rotationDegrees(side));
			} else {
				float bob = class_3532.method_15374(age / 10.0F + itemEntity.field_7203) * 0.1F + 0.1F;
				matrices.method_46416(0.0F, bob + 0.25F * groundScaleY, 0.0F);

				float speed = (float)itemEntity.method_18798().method_1033();
				// The angle grows with age at a rate tied to the velocity length: speed 0.1
				// tumbles at 12 + 8 = 20 degrees per tick, plus a fixed phase from field_7203.
				float tumble = age * (12.0F + speed * 80.0F) + itemEntity.field_7203 * (float) (180.0 / Math.PI);
				float yawSpin = age * (8.0F + speed * 40.0F);
				matrices.method_22907(class_7833.field_40716.rotationDegrees(yawSpin));
				matrices.method_22907(class_7833.field_40714.rotationDegrees(tumble));
			}

			float scale = module.getItemScale(stack.method_7909());
			if (Math.abs(scale - 1.0F) > 0.001F) {
				matrices.method_22905(scale, scale, scale);
			}

			this.x_x$renderStackCopies(stack, model, hasDepth, count, matrices, vertexConsumers, light, groundScaleX, groundScaleY, groundScaleZ);
		} finally {
			matrices.method_22909();
		}

		// Cancelled only after its own draw; each early return above leaves the vanilla renderer
		// to draw the item.
		ci.cancel();
	}

	/**
	 * Draws count copies inside the posed matrix. Flat models (hasDepth false) are first shifted
	 * back by half the total spread, and each copy then steps forward 0.09375 * scaleZ, which
	 * centres the stack: count 3 gives z of -0.09375, 0 and +0.09375 times scaleZ. Copies after
	 * the first get a random nudge from the reseeded source, up to 0.15 on each axis for deep
	 * models and up to 0.075 in x and y only for flat ones.
	 */
	@Unique
	private void x_x$renderStackCopies(class_1799 stack, class_1087 model, boolean hasDepth, int count, class_4587 matrices, class_4597 vertexConsumers, int light, float scaleX, float scaleY, float scaleZ) {
		if (!hasDepth) {
			float offsetX = -0.0F * (count - 1) * 0.5F * scaleX;
			float offsetY = -0.0F * (count - 1) * 0.5F * scaleY;
			float offsetZ = -0.09375F * (count - 1) * 0.5F * scaleZ;
			matrices.method_46416(offsetX, offsetY, offsetZ);
		}

		for (int i = 0; i < count; i++) {
			matrices.method_22903();

			if (i > 0) {
				if (hasDepth) {
					float rx = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F;
					float ry = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F;
					float rz = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F;
					matrices.method_46416(rx, ry, rz);
				} else {
					float rx = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F * 0.5F;
					float ry = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F * 0.5F;
					matrices.method_46416(rx, ry, 0.0F);
				}
			}

			// Each copy renders with mode field_4318, the same mode ItemRenderer2DMixin checks
			// before it substitutes its flattened model.
			this.field_4726.method_23179(stack, class_811.field_4318, false, matrices, vertexConsumers, light, class_4608.field_21444, model);
			matrices.method_22909();

			if (!hasDepth) {
				matrices.method_46416(0.0F, 0.0F, 0.09375F * scaleZ);
			}
		}
	}
}
