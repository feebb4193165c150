/*
 * Cancels two overlay renderers of the target class at their start: one when NoBlurModule's water
 * option is set, the other when NoFireModule's self option is set. Each handler returns early,
 * leaving the overlay drawn, when its module is disabled, its instance is null, or the option is
 * off.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NoBlurModule;
import zenvera.x_x.module.impl.NoFireModule;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4603;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4603.class)
public class InGameOverlayRendererMixin {
    @Inject(method = "method_23069", cancellable = true, at = @At("HEAD"))
    private static void x_x$noWaterBlur(class_310 minecraftClient, class_4587 matrixStack, CallbackInfo ci) {
        if (!NoBlurModule.isRuntimeEnabled()) return;
        NoBlurModule m = NoBlurModule.get();
        if (m == null) return;
        if (!m.isWaterEnabled()) return;
        // Cancelling at the head skips the whole overlay for this call; none of its body runs.
        ci.cancel();
    }

    @Inject(method = "method_23070", cancellable = true, at = @At("HEAD"))
    private static void x_x$noFire(class_310 minecraftClient, class_4587 matrixStack, CallbackInfo ci) {
        if (!NoFireModule.isRuntimeEnabled()) return;
        NoFireModule m = NoFireModule.get();
        if (m == null) return;
        if (!m.isSelfEnabled()) return;
        ci.cancel();
    }
}
