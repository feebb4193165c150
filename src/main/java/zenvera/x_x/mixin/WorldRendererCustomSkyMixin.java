package zenvera.x_x.mixin;

import zenvera.x_x.util.OptifineSkyRuntime;

import net.minecraft.class_4184;
import net.minecraft.class_761;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererCustomSkyMixin {

    /**
     * The compiled pack skies are drawn over the vanilla sky on every return of renderSky. Nothing
     * is drawn while no layer is compiled (CustomSky and Optifine both off, or no pack has a sky).
     */
    @Inject(method = "method_3257(Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;FLnet/minecraft/class_4184;ZLjava/lang/Runnable;)V", at = @At("RETURN"))
    private void x_x$drawPackSky(Matrix4f positionMatrix, Matrix4f projectionMatrix, float tickDelta, class_4184 camera,
            boolean thickFog, Runnable fogCallback, CallbackInfo ci) {
        OptifineSkyRuntime.render(positionMatrix, tickDelta);
    }
}
