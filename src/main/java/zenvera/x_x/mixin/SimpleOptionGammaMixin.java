/*
 * While FullBrightModule is enabled, makes the option's value getter return 10000.0 for the option
 * that FullBrightModule.isGammaOption accepts, cancelling the normal read. All other options, and
 * every option while the module is off, return their stored value.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.FullBrightModule;

import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7172.class)
public class SimpleOptionGammaMixin {

    @Inject(method = "method_41753", at = @At("HEAD"), cancellable = true)
    private void x_x$fullBrightGamma(CallbackInfoReturnable<Object> cir) {
        if (!FullBrightModule.isRuntimeEnabled()) return;

        @SuppressWarnings("unchecked")
        class_7172<Double> self = (class_7172<Double>) (Object) this;
        if (!FullBrightModule.isGammaOption(self)) return;

        cir.setReturnValue(10000.0D);
    }
}
