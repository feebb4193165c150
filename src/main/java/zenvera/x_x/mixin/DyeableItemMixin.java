/*
 * The value of class_9282.method_57470 for a stack is replaced with ArmorChangerModule's custom
 * ARGB whenever a rule yields one, by cancelling at the method head. Preview rendering, a disabled
 * module, a missing instance or an empty rule set all let the original method run.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.ArmorChangerModule;

import net.minecraft.class_1799;
import net.minecraft.class_9282;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9282.class)
public abstract class DyeableItemMixin {

    @Inject(method = "method_57470", at = @At("HEAD"), cancellable = true)
    private static void x_x$overrideLeatherColor(class_1799 stack, int color, CallbackInfoReturnable<Integer> cir) {
        // Skip override during preview rendering to allow entity renderers to show natural colors
        if (ArmorChangerModule.isRenderingPreview()) {
            // The preview check comes first, so previews keep their natural colors even while the
            // module is enabled.
            return;
        }
        
        if (!ArmorChangerModule.isRuntimeEnabled()) return;

        ArmorChangerModule module = ArmorChangerModule.get();
        if (module == null || !module.hasRules()) return;

        Integer argb = module.getCustomColorForStack(stack);
        // A null result means no rule covers this stack, and the original method then runs.
        if (argb != null) {
            cir.setReturnValue(argb);
        }
    }
}
