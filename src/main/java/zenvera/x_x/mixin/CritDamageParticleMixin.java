package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.ParticlesModule;
import zenvera.x_x.util.CritParticleContext;

import net.minecraft.class_657;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to customize crit particle colors and scale based on ParticlesModule settings
 * Targets DamageParticle constructor which is used for critical hits
 */
@Mixin(class_657.class)
public abstract class CritDamageParticleMixin {
    
    /**
     * Inject into DamageParticle constructor to apply custom colors and scale
     * This is called when a crit particle is spawned
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void x_x$applyCritParticlesSettings(CallbackInfo ci) {
        if (!ParticlesModule.isRuntimeEnabled()) return;

        ParticlesModule module = ParticlesModule.get();
        if (module == null || !module.isCritEnabled()) return;

        // CritParticleContext picks the colour set: the first set for enchanted hits, the "2" set
        // otherwise.
        boolean enchantedParticle = CritParticleContext.isEnchantedHit();
            int r = enchantedParticle ? module.getCritRed() : module.getCritRed2();
            int g = enchantedParticle ? module.getCritGreen() : module.getCritGreen2();
            int b = enchantedParticle ? module.getCritBlue() : module.getCritBlue2();
            int a = enchantedParticle ? module.getCritAlpha() : module.getCritAlpha2();

        // Casting through Object reaches the particle this mixin is applied to. Components are 0
        // to 255 and are divided by 255 into 0 to 1, so 128 becomes about 0.502.
        class_703 self = (class_703)(Object)this;
        
        // Override colors
        self.method_3084(r / 255f, g / 255f, b / 255f);
        
        ((ParticleAlphaAccessor)self).x_x$setAlpha(a / 255f);
        
        // Override scale if scaleFactor > 0 and not 1
        float scaleFactor = (float) module.getCritScaleFactor();
        // Zero or negative factors are ignored, and exactly 1 is skipped since it would not change
        // the size.
        if (scaleFactor > 0.0f && scaleFactor != 1.0f) {
            self.method_3087(scaleFactor);
        }
    }
}
