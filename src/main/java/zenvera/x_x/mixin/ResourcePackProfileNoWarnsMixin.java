package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NoPackWarnsModule;

import net.minecraft.class_3281;
import net.minecraft.class_3288;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3288.class)
public class ResourcePackProfileNoWarnsMixin {

    /**
     * Every incompatible-pack warning of the game starts from this check, so answering "compatible"
     * here hides them all while the module is on.
     */
    @Inject(method = "method_14460()Lnet/minecraft/class_3281;", at = @At("HEAD"), cancellable = true)
    private void x_x$reportCompatible(CallbackInfoReturnable<class_3281> cir) {
        if (NoPackWarnsModule.isRuntimeEnabled()) {
            cir.setReturnValue(class_3281.field_14224);
        }
    }
}
