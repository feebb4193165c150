package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NoBlurModule;

import net.minecraft.class_4184;
import net.minecraft.class_5636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to clear underwater/lava screen blur when NoBlur module is enabled
 */
@Mixin(class_4184.class)
public class CameraMixin {
    
    /**
     * After Camera.method_19334() (getSubmersionType) completes,
     * modify the return value for underwater/lava blur cases.
     */
    @Inject(method = "method_19334", at = @At("RETURN"), cancellable = true)
    private void x_x$clearSubmersionBlur(CallbackInfoReturnable<class_5636> cir) {
        // Cheap static check first, since this runs on every submersion query; the module instance
        // is only fetched when the feature is on.
        if (!NoBlurModule.isRuntimeEnabled()) return;
        
        class_5636 submersion = cir.getReturnValue();
        NoBlurModule noBlur = NoBlurModule.get();
        // Without a module instance there are no per-fluid settings, so the original submersion
        // type is kept.
        if (noBlur == null) return;
        
        // If underwater and water blur is enabled, return NONE (no blur effect)
        if (submersion == class_5636.field_27886 && noBlur.isWaterEnabled()) {
            // Water and lava are separate toggles; returning here keeps the lava check from
            // running once the water case has matched.
            cir.setReturnValue(class_5636.field_27888);
            return;
        }
        
        // If in lava and lava blur is enabled, return NONE (no blur effect)
        if (submersion == class_5636.field_27885 && noBlur.isLavaEnabled()) {
            cir.setReturnValue(class_5636.field_27888);
        }
    }
}
