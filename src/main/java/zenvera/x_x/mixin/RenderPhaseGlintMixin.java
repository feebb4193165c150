/*
 * Adjusts glint strength and speed while GlintModule is enabled, picking armor or item factors
 * from the scale passed to the patched method. The HEAD hook stores that scale in a static field
 * and sets the shader glint alpha. The redirect, which runs later inside the same method, reads
 * the stored scale to pick its speed factor, so it depends on the HEAD hook having run first for
 * each call.
 */
package zenvera.x_x.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import zenvera.x_x.module.impl.GlintModule;

import net.minecraft.class_310;
import net.minecraft.class_4668;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4668.class)
public class RenderPhaseGlintMixin {

    @Unique
    private static final float ARMOR_GLINT_SCALE = 0.16f;

    /**
     * Holds the scale of the latest call. It starts at 8, so before any call the redirect treats
     * the glint as item glint (8 > 0.17).
     */
    @Unique
    private static float x_x$currentGlintScale = 8f;

    @Inject(method = "method_23517", at = @At("HEAD"))
    private static void x_x$beginGlint(float scale, CallbackInfo ci) {
        x_x$currentGlintScale = scale;
        if (!GlintModule.isRuntimeEnabled()) return;
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1690 == null) return;
        // Alpha is the option value times the module factor. For example, strength 0.5 with factor
        // 2 gives alpha 1.0.
        double baseStrength = client.field_1690.method_48581().method_41753();
        float factor = x_x$isArmorGlint(scale)
                ? GlintModule.runtimeArmorStrengthFactor()
                : GlintModule.runtimeItemStrengthFactor();
        RenderSystem.setShaderGlintAlpha((float)(baseStrength * factor));
    }

    @Redirect(method = "method_23517", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7172;method_41753()Ljava/lang/Object;"))
    private static Object x_x$modifyGlintSpeed(class_7172<?> option) {
        // Only a Double value is scaled and any other type is returned unchanged. For example,
        // speed 1.0 with factor 0.5 returns 0.5.
        Object value = option.method_41753();
        if (GlintModule.isRuntimeEnabled() && value instanceof Double speed) {
            float factor = x_x$isArmorGlint(x_x$currentGlintScale)
                    ? GlintModule.runtimeArmorSpeedFactor()
                    : GlintModule.runtimeItemSpeedFactor();
            return speed * factor;
        }
        return value;
    }

    @Unique
    private static boolean x_x$isArmorGlint(float scale) {
        // Scales at or below 0.17 count as armor, so 0.16 is armor and 8 is item.
        return scale <= 0.17f;
    }
}
