/*
 * Adjusts first-person held-item rendering in class_759 for four modules. A hook at the head of
 * method_22976 rewrites equip state for OldAnimations, and a ModifyArg zeroes the class_7833
 * rotationDegrees angles there for StaticItems. Around each method_3228 call, a head hook pushes
 * the matrix stack and applies HandTransform and ViewmodelChanger transforms, and a return hook
 * pops it. x_x$transformPushed pairs that push with its pop.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.HandTransformModule;
import zenvera.x_x.module.impl.OldAnimationsModule;
import zenvera.x_x.module.impl.StaticItemsModule;
import zenvera.x_x.module.impl.ViewmodelChangerModule;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {

    @Shadow private class_1799 field_4047;
    @Shadow private class_1799 field_4048;
    @Shadow private float field_4043;
    @Shadow private float field_4053;
    @Shadow private float field_4052;
    @Shadow private float field_4051;

    /**
     * True only between a push at the head of method_3228 and its pop at return. It is cleared
     * first on each call, so a stale value cannot cause a pop without a push.
     */
    @Unique private boolean x_x$transformPushed = false;

    @Inject(method = "method_22976(FLnet/minecraft/class_4587;Lnet/minecraft/class_4597$class_4598;Lnet/minecraft/class_746;I)V", at = @At("HEAD"))
    private void x_x$oldAnimationsNoReequip(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers, class_746 player, int light, CallbackInfo ci) {
        if (!OldAnimationsModule.isRuntimeEnabled()) return;

        // At 0.9 or more, field_4043 is forced to 1.0 and field_4047 takes the player's
        // method_6047 stack. The second block does the same with field_4051, field_4052,
        // field_4048 and method_6079. A value such as 0.5 leaves these fields untouched.
        if (field_4053 >= 0.9F) {
            this.field_4043 = 1.0F;
            this.field_4047 = player.method_6047();
        }
        if (field_4051 >= 0.9F) {
            this.field_4052 = 1.0F;
            this.field_4048 = player.method_6079();
        }
    }

    /**
     * Apply hand and viewmodel transforms before the item renders.
     */
    @Inject(method = "method_3228", at = @At("HEAD"))
    private void x_x$applyAllTransforms(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        this.x_x$transformPushed = false;

        boolean doHT = HandTransformModule.isRuntimeEnabled();
        boolean doVC = ViewmodelChangerModule.isRuntimeEnabled();
        if (!doHT && !doVC) return;

        HandTransformModule handTransform = doHT ? HandTransformModule.get() : null;
        ViewmodelChangerModule viewmodel = doVC ? ViewmodelChangerModule.get() : null;

        // The push happens whenever either module is runtime-enabled, even if get() returns null,
        // so the return hook always has a matching pop.
        this.x_x$transformPushed = true;
        matrices.method_22903();

        // HandTransform position and scale
        if (handTransform != null) {
            // Transforms compose in call order: the hand offset is not affected by the hand scale,
            // but everything from ViewmodelChanger below is applied inside it, so viewmodel
            // offsets are multiplied by it.
            matrices.method_46416(
                    handTransform.getHandX(),
                    handTransform.getHandY(),
                    handTransform.getHandZ()
            );

            matrices.method_22905(
                    handTransform.getHandScaleX(),
                    handTransform.getHandScaleY(),
                    handTransform.getHandScaleZ()
            );
        }

        // ViewmodelChanger transforms
        if (viewmodel != null) {
            // Position, scaled by 0.1
            if (viewmodel.isPositionEnabled()) {
                // A setting of 5 moves by 0.5 along that axis.
                matrices.method_46416(
                        viewmodel.getPosX() * 0.1f,
                        viewmodel.getPosY() * 0.1f,
                        viewmodel.getPosZ() * 0.1f
                );
            }

            // Rotation around Y, then X, then Z
            if (viewmodel.isRotationEnabled()) {
                matrices.method_22907(class_7833.field_40716.rotationDegrees(viewmodel.getRotY()));
                matrices.method_22907(class_7833.field_40714.rotationDegrees(viewmodel.getRotX()));
                matrices.method_22907(class_7833.field_40718.rotationDegrees(viewmodel.getRotZ()));
            }

            // Scale, dampened toward 1.0
            if (viewmodel.isScaleEnabled()) {
                // Only a tenth of the difference from 1 is kept, so 1 - (1 - s) * 0.1 gives 1.1
                // for s = 2 and 0.9 for s = 0.
                matrices.method_22905(
                        1.0f - (1.0f - viewmodel.getScaleX()) * 0.1f,
                        1.0f - (1.0f - viewmodel.getScaleY()) * 0.1f,
                        1.0f - (1.0f - viewmodel.getScaleZ()) * 0.1f
                );
            }
        }
    }

    @Inject(method = "method_3228", at = @At("RETURN"))
    private void x_x$cleanupTransforms(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (this.x_x$transformPushed) {
            matrices.method_22909();
            this.x_x$transformPushed = false;
        }
    }

    /**
     * Remove arm sway rotation completely when StaticItems is enabled
     */
    @ModifyArg(
            method = "method_22976(FLnet/minecraft/class_4587;Lnet/minecraft/class_4597$class_4598;Lnet/minecraft/class_746;I)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_7833;rotationDegrees(F)Lorg/joml/Quaternionf;"
            ),
            index = 0
    )
    private float x_x$removeArmSwayRotation(float degrees) {
        // With no ordinal set, this applies to every class_7833 rotationDegrees call in
        // method_22976.
        if (StaticItemsModule.isRuntimeEnabled()) {
            return 0.0f;
        }
        return degrees;
    }
}
