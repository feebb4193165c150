/*
 * Wraps two HUD render methods of the target class so each draws inside up to two extra
 * matrix-stack layers: a UI stretch from VisualRatioModule and a hotbar scale from GuiScaleUtil.
 * At each method's head both helpers push, and their boolean results are kept in per-instance
 * flags. At its return only the layers that were pushed are popped, scale before stretch, and each
 * flag is cleared so a later return cannot pop twice.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.VisualRatioModule;
import zenvera.x_x.util.GuiScaleUtil;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class HudTransformInGameHudMixin {
    /**
     * True between the head and return of the main HUD method only when pushUiStretch reported a
     * push that still needs popping.
     */
    @Unique
    private boolean x_x$mainStretchPushed;
    @Unique
    private boolean x_x$mainScalePushed;
    @Unique
    private boolean x_x$xpStretchPushed;
    @Unique
    private boolean x_x$xpScalePushed;

    @Inject(method = "method_55805", at = @At("HEAD"))
    private void x_x$pushMainHud(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_4587 matrices = context.method_51448();
        x_x$mainStretchPushed = VisualRatioModule.pushUiStretch(matrices);
        // Pushed after the stretch, so the scale layer sits on top; the return handler pops in the
        // reverse order.
        x_x$mainScalePushed = GuiScaleUtil.pushHotbar(matrices);
    }

    @Inject(method = "method_55805", at = @At("RETURN"))
    private void x_x$popMainHud(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_4587 matrices = context.method_51448();
        if (x_x$mainScalePushed) {
            GuiScaleUtil.pop(matrices);
            x_x$mainScalePushed = false;
        }
        if (x_x$mainStretchPushed) {
            VisualRatioModule.popUiStretch(matrices);
            x_x$mainStretchPushed = false;
        }
    }

    /**
     * Same pattern for the second method, with its own flags so the two methods' pushes never mix.
     */
    @Inject(method = "method_56136", at = @At("HEAD"))
    private void x_x$pushExperienceLevel(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_4587 matrices = context.method_51448();
        x_x$xpStretchPushed = VisualRatioModule.pushUiStretch(matrices);
        x_x$xpScalePushed = GuiScaleUtil.pushHotbar(matrices);
    }

    @Inject(method = "method_56136", at = @At("RETURN"))
    private void x_x$popExperienceLevel(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_4587 matrices = context.method_51448();
        if (x_x$xpScalePushed) {
            GuiScaleUtil.pop(matrices);
            x_x$xpScalePushed = false;
        }
        if (x_x$xpStretchPushed) {
            VisualRatioModule.popUiStretch(matrices);
            x_x$xpStretchPushed = false;
        }
    }

}
