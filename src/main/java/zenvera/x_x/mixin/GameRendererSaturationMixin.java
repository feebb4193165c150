package zenvera.x_x.mixin;

import zenvera.x_x.util.SaturationUtil;

import net.minecraft.class_310;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs SaturationModule's post pass right after the world is drawn, so the HUD and screens stay
 * unchanged.
 */
@Mixin(class_757.class)
public class GameRendererSaturationMixin {
    @Inject(method = "method_3192", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_757;method_3188(Lnet/minecraft/class_9779;)V", shift = At.Shift.AFTER))
    private void x_x$applySaturation(class_9779 tickCounter, boolean tick, CallbackInfo ci) {
        SaturationUtil.render(class_310.method_1551(), tickCounter.method_60637(false));
    }
}
