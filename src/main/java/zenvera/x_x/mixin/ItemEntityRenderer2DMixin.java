/*
 * Replaces the item-entity render method with a flat variant when DropSettingsModule's 2D mode is
 * on. The model bobs, is rotated by the value from field_4676 and then 180 degrees, is scaled per
 * item by the module, and repeated copies are laid out along Z with random X and Y jitter. The
 * original render runs unchanged when the mode is off, the instance is missing or the stack is
 * empty; otherwise the parent class's render is called and the original is cancelled.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.DropSettingsModule;

import net.minecraft.class_1087;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_916;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_916.class)
public abstract class ItemEntityRenderer2DMixin extends class_897<class_1542> {

    @Final
    @Shadow
    private class_918 field_4726;
    @Final
    @Shadow
    private class_5819 field_4725;
    protected ItemEntityRenderer2DMixin(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Shadow
    private static int method_56855(int count) { throw new AssertionError(); }

    @Shadow
    private static int method_56856(class_1799 stack) { throw new AssertionError(); }

    @Inject(method = "method_3996(Lnet/minecraft/class_1542;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"), cancellable = true)
    public void x_x$render2D(class_1542 itemEntity, float yaw, float partialTicks, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
        if (!DropSettingsModule.isRuntime2D()) return;

        DropSettingsModule dropSettings = DropSettingsModule.get();
        if (dropSettings == null) return;

        class_1799 itemStack = itemEntity.method_6983();

        if (itemStack.method_7960()) return;

        matrixStack.method_22903(); // push
        // Seeding before any random draw makes the jitter depend only on this seed, so the same
        // stack repeats the same offsets.
        this.field_4725.method_43052(method_56856(itemStack)); // seed

        class_1087 bakedModel = this.field_4726.method_4019(itemStack, itemEntity.method_37908(), null, itemEntity.method_5628());
        this.field_4673 = 0.15F;
        // Sine of age plus partial ticks over 10, phase-shifted by a per-entity field, mapped into
        // 0 to 0.2: sine -1 gives 0 and sine 1 gives 0.2.
        float bob = class_3532.method_15374((itemEntity.method_6985() + partialTicks) / 10.0F + itemEntity.field_7203) * 0.1F + 0.1F;
        float groundScaleY = bakedModel.method_4709().method_3503(class_811.field_4318).field_4285.y();
        // Lifts the model by the bob plus a quarter of its Y scale for the display mode used to
        // render below, e.g. Y scale 0.5 at bob 0.1 gives 0.225.
        matrixStack.method_46416(0.0F, bob + 0.25F * groundScaleY, 0.0F);
        matrixStack.method_22907(this.field_4676.method_24197());
        matrixStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F)); // rotate 180 degrees

        float scale = dropSettings.getItemScale(itemStack.method_7909());
        matrixStack.method_22905(scale, scale, scale); // scale

        float scaleX = bakedModel.method_4709().field_4303.field_4285.x();
        float scaleY = bakedModel.method_4709().field_4303.field_4285.y();
        float scaleZ = bakedModel.method_4709().field_4303.field_4285.z();

        // The copy count comes from the stack size through the shadowed helper, not from the raw
        // count.
        int renderedAmount = method_56855(itemStack.method_7947());
        // Only Z is offset, to centre the stack about its origin. Example: 3 copies with scaleZ 1
        // give -0.0425 * 2 * 0.5 = -0.0425. Each copy then steps 0.0425 * scaleZ.
        float xOffset = -0.0F * (renderedAmount - 1) * 0.5F * scaleX;
        float yOffset = -0.0F * (renderedAmount - 1) * 0.5F * scaleY;
        float zOffset = -0.0425F * (renderedAmount - 1) * 0.5F * scaleZ;

        matrixStack.method_46416(xOffset, yOffset, zOffset);

        // Each copy gets its own push and pop so the jitter does not build up; the Z step after
        // the pop does, moving each next copy 0.0425 * scaleZ further.
        for(int k = 0; k < renderedAmount; ++k) { // amount
            matrixStack.method_22903(); // push

            if (k > 0) {
                // random jitter for each extra copy in the stack
                float px = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F * 0.5F;
                float py = (this.field_4725.method_43057() * 2.0F - 1.0F) * 0.15F * 0.5F;
                matrixStack.method_46416(px, py, 0.0F);
            }

            this.field_4726.method_23179(itemStack, class_811.field_4318, false, matrixStack, vertexConsumerProvider, light, class_4608.field_21444, bakedModel); // render item
            matrixStack.method_22909(); // pop
            // The X and Y steps are zero, so copies spread only along Z.
            matrixStack.method_46416(0.0F * scaleX, 0.0F * scaleY, 0.0425F * scaleZ); // translate
        }

        matrixStack.method_22909(); // pop
        // Runs after the outer pop, so the parent's render sees the stack as it was passed in.
        super.method_3936(itemEntity, yaw, partialTicks, matrixStack, vertexConsumerProvider, light); // super render
        // Cancelling keeps the original render from drawing the item a second time.
        ci.cancel();
    }
}
