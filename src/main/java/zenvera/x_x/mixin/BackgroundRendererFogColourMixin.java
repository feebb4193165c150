package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.FogColourModule;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_758.class)
public class BackgroundRendererFogColourMixin {
    @Shadow private static float field_4034;
    @Shadow private static float field_4033;
    @Shadow private static float field_4032;

    /**
     * After the game has computed the fog colour: move it toward the chosen colour by the blend
     * (alpha), then clear with it again. The shader fog colour is later read from the same fields.
     */
    @Inject(method = "method_3210(Lnet/minecraft/class_4184;FLnet/minecraft/class_638;IF)V", at = @At("RETURN"))
    private static void x_x$tintFog(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness,
            CallbackInfo ci) {
        FogColourModule mod = FogColourModule.get();
        if (!FogColourModule.isRuntimeEnabled() || mod == null || mod.isNoTint()) {
            return;
        }
        // The module's tick-refreshed cache, so colour and blend always come from the same refresh.
        float blend = mod.getCachedBlend();
        field_4034 += (mod.getCachedTargetRed() - field_4034) * blend;
        field_4033 += (mod.getCachedTargetGreen() - field_4033) * blend;
        field_4032 += (mod.getCachedTargetBlue() - field_4032) * blend;
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0F);
    }
}
