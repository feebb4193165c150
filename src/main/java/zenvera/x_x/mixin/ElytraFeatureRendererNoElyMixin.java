/*
 * Keeps the elytra layer off players: the injection at HEAD of the layer's render method cancels
 * it before any of its drawing runs. NoElyModule's runtime flag is checked on every call, so a
 * toggle takes effect on the next render.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NoElyModule;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_979;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_979.class)
public class ElytraFeatureRendererNoElyMixin {

    /** Players' elytra are skipped while the module is on; other mobs wearing one keep it. */
    @Inject(method = "method_17161(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_1309;FFFFFF)V",
            at = @At("HEAD"), cancellable = true)
    private void x_x$skipPlayerElytra(class_4587 matrices, class_4597 vertexConsumers, int light, class_1309 entity,
            float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch,
            CallbackInfo ci) {
        // The instanceof check runs first, so the module state is read only for class_1657
        // entities and their subclasses.
        if (entity instanceof class_1657 && NoElyModule.isRuntimeEnabled()) {
            ci.cancel();
        }
    }
}
