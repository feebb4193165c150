/*
 * While NoFireModule is enabled at runtime and its others option is on, the fire overlay of
 * method_23165 is suppressed for every entity except the local player. The check runs at the
 * method head and cancels before anything is drawn.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NoFireModule;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hide fire on every entity except the local player by canceling EntityRenderDispatcher.method_23165 (renders fire overlay).
 * For the local player, fire is rendered as normal.
 */
@Mixin(class_898.class)
public class EntityRenderDispatcherNoFireMixin {

    @Inject(method = "method_23165(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1297;Lorg/joml/Quaternionf;)V",
            at = @At("HEAD"), cancellable = true)
    private void x_x$hideOthersFire(class_4587 matrices, class_4597 vertexConsumers, class_1297 entity, Quaternionf rotation, CallbackInfo ci) {
        if (!NoFireModule.isRuntimeEnabled()) return;
        NoFireModule module = NoFireModule.get();
        if (module == null || !module.isOthersEnabled()) return;

        class_310 mc = class_310.method_1551();
        // With no local player yet, nothing is cancelled, so every entity's fire still renders.
        if (mc.field_1724 != null && entity != mc.field_1724) {
            ci.cancel();
        }
    }
}
