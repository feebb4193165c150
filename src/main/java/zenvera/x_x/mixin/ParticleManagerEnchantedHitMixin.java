package zenvera.x_x.mixin;

import zenvera.x_x.util.CritParticleContext;

import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Marks enchanted-hit particles while they are built. Crit, enchanted-hit and damage-indicator
 * particles share one particle class, and enchanted hits arrive both from the attack path's own
 * burst and from vanilla's emitter over later ticks; every one of them is created here.
 */
@Mixin(class_702.class)
public class ParticleManagerEnchantedHitMixin {
    @Inject(method = "method_3055", at = @At("HEAD"))
    private void x_x$markEnchantedHit(class_2394 parameters, double x, double y, double z, double velocityX,
                                      double velocityY, double velocityZ, CallbackInfoReturnable<class_703> cir) {
        CritParticleContext.setEnchantedHit(parameters.method_10295() == class_2398.field_11208);
    }

    @Inject(method = "method_3055", at = @At("RETURN"))
    private void x_x$clearEnchantedHit(class_2394 parameters, double x, double y, double z, double velocityX,
                                       double velocityY, double velocityZ, CallbackInfoReturnable<class_703> cir) {
        CritParticleContext.setEnchantedHit(false);
    }
}
