/*
 * While VisualRatioModule is enabled with a positive aspect ratio, replaces the window width read
 * inside the matrix-building method with the window height times that ratio. Otherwise the real
 * width is returned.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.VisualRatioModule;

import net.minecraft.class_1041;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_757.class)
public class VisualRatioProjectionMixin {

    @Redirect(
            method = "method_22973(D)Lorg/joml/Matrix4f;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1041;method_4489()I")
    )
    private int x_x$overrideProjectionAspectWidth(class_1041 window) {
        if (!VisualRatioModule.isRuntimeEnabled()) {
            return window.method_4489();
        }

        VisualRatioModule module = VisualRatioModule.get();
        if (module == null) {
            return window.method_4489();
        }

        float aspect = module.getAspectRatio();
        if (aspect <= 0.0f) {
            return window.method_4489();
        }

        // The result is rounded and kept at 1 or above. For example, height 1080 with ratio 1.3333
        // gives 1440.
        return Math.max(1, Math.round(window.method_4506() * aspect));
    }
}
