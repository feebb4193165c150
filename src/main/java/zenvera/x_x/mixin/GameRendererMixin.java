/*
 * Controls the floating item that class_757.method_3171 draws from field_4006 when that stack is
 * class_1802.field_8288. TotemDisplayModule can hide the item by cancelling the method at its
 * head, or resize it by rewriting the method's scale calls. An active KillEffectsUtil bypass keeps
 * the item visible even when hiding is on.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.TotemDisplayModule;
import zenvera.x_x.util.KillEffectsUtil;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class GameRendererMixin {
    @Shadow
    private class_1799 field_4006;

    @Inject(method = "method_3171", at = @At("HEAD"), cancellable = true)
    private void x_x$hideTotemFloatingItem(class_332 context, float tickDelta, CallbackInfo ci) {
        if (!x_x$isTotemFloatingItem()) {
            return;
        }
        if (KillEffectsUtil.isTotemPopBypassActive()) {
            return;
        }
        if (!TotemDisplayModule.isRuntimeEnabled()) {
            return;
        }
        TotemDisplayModule module = TotemDisplayModule.get();
        if (module != null && module.isTotemHidden()) {
            ci.cancel();
        }
    }

    /**
     * Redirects each method_22905 call in method_3171. For the matching stack, x and y are
     * multiplied by getScaleFactor() and z is kept, so a factor of 0.5 turns (2, 2, 2) into (1, 1,
     * 2). Other stacks, or a disabled or missing module, pass the call through unchanged.
     */
    @Redirect(
            method = "method_3171",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_4587;method_22905(FFF)V"
            ),
            require = 0
    )
    private void x_x$scaleTotemFloatingItem(class_4587 matrices, float x, float y, float z) {
        if (!x_x$isTotemFloatingItem()) {
            matrices.method_22905(x, y, z);
            return;
        }

        if (TotemDisplayModule.isRuntimeEnabled()) {
            TotemDisplayModule module = TotemDisplayModule.get();
            if (module != null) {
                float factor = module.getScaleFactor();
                matrices.method_22905(x * factor, y * factor, z);
                return;
            }
        }

        matrices.method_22905(x, y, z);
    }

    private boolean x_x$isTotemFloatingItem() {
        return this.field_4006 != null
                && !this.field_4006.method_7960()
                && this.field_4006.method_31574(class_1802.field_8288);
    }
}
