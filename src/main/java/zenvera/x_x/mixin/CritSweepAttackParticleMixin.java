package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.ParticlesModule;

import net.minecraft.class_645;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to customize SweepAttackParticle colors and scale
 * Uses same settings as crit particles but only applies to weapon sweep attacks
 */
@Mixin(class_645.class)
public abstract class CritSweepAttackParticleMixin {
    
    /**
     * Shares the crit toggle and scale factor with crit particles, so turning crit off also leaves
     * sweep particles unchanged. This always uses the "2" colour set, the same set crit uses for
     * non-enchanted hits.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void x_x$applySweepParticlesSettings(CallbackInfo ci) {
        if (!ParticlesModule.isRuntimeEnabled()) return;

        ParticlesModule module = ParticlesModule.get();
        if (module == null || !module.isCritEnabled()) return;

        // Use Color 2 settings for sweep attack particles
        int r = module.getCritRed2();
        int g = module.getCritGreen2();
        int b = module.getCritBlue2();
        int a = module.getCritAlpha2();

        class_703 self = (class_703)(Object)this;
        
        // Apply custom color (using Color 2)
        self.method_3084(r / 255f, g / 255f, b / 255f);
        
        // Apply custom alpha (using Color 2)
        ((ParticleAlphaAccessor)self).x_x$setAlpha(a / 255f);
        
        // Apply custom scale
        float scaleFactor = (float) module.getCritScaleFactor();
        // Same scale rule as crit particles: zero, negative and exactly 1 leave the size alone.
        if (scaleFactor > 0.0f && scaleFactor != 1.0f) {
            self.method_3087(scaleFactor);
        }
    }
}
