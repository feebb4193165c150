/*
 * Applies the ParticlesModule totem settings after each instance of the target class is built, as
 * long as that module and its totem setting are on. It sets a colour taken at random from two
 * configured ARGB sets and, when it differs from 1, a scale factor.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.ParticlesModule;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_734;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_734.class)
public abstract class TotemParticleCrittpvpMixin {

    /**
     * Masks each channel to 8 bits before shifting, so out-of-range inputs cannot spill into other
     * channels. For example, (255, 256, 0, 1) packs as 0xFF000001.
     */
    private static int packArgb(int a, int r, int g, int b) {
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void x_x$applyCustomTotemSettings(CallbackInfo ci) {
        if (!ParticlesModule.isRuntimeEnabled()) return;
        ParticlesModule module = ParticlesModule.get();
        if (module == null || !module.isTotemEnabled()) return;

        // Each instance picks a set on its own, giving a roughly even mix of the two colours.
        boolean useSecondary = ThreadLocalRandom.current().nextBoolean();
        int argb = useSecondary
                ? packArgb(module.getTotemAlpha2(), module.getTotemRed2(), module.getTotemGreen2(), module.getTotemBlue2())
                : packArgb(module.getTotemAlpha(), module.getTotemRed(), module.getTotemGreen(), module.getTotemBlue());

        ((class_734)(Object) this).method_3093(argb);

        float factor = (float) module.getTotemScaleFactor();
        // Non-positive factors and a factor of exactly 1 leave the default scale as it is.
        if (factor > 0.0f && factor != 1.0f) {
            ((class_734)(Object) this).method_3087(factor);
        }
    }
}
