/*
 * Rescales each class_691 particle right after construction, but only while
 * KillEffectTntParticleContext is active and KillEffectsModule has its TNT effect on.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.KillEffectsModule;
import zenvera.x_x.util.KillEffectTntParticleContext;

import net.minecraft.class_691;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runtime scale for kill-effect TNT explosion particles only.
 */
@Mixin(class_691.class)
public abstract class ExplosionLargeParticleKillEffectMixin {

    @Inject(method = "<init>", at = @At("TAIL"))
    private void x_x$scaleKillEffectExplosion(CallbackInfo ci) {
        if (!KillEffectTntParticleContext.isActive()) return;
        if (!KillEffectsModule.isRuntimeEnabled()) return;
        KillEffectsModule module = KillEffectsModule.get();
        if (module == null || !module.isTntKillEffect()) return;

        float factor = module.getTntParticleScaleFactor();
        // A factor at or below zero is skipped, as is one within 0.001 of 1, such as 1.0005.
        if (factor <= 0.0f || Math.abs(factor - 1.0f) <= 0.001f) return;

        class_703 particle = (class_703) (Object) this;
        particle.method_3087(factor);
    }
}
