/*
 * Replaces two sprite-draw calls and one blend-function call inside the target class's crosshair
 * render method so the crosshair can be stretched, scaled, centred, resized or swapped for a
 * custom design. Both draw redirects build the same flags from CrosshairModule, VisualRatioModule
 * and GuiScaleUtil. They push a shared screen-centre transform when a stretch or GUI scale differs
 * from 1, then draw the module's custom design, a re-centred or resized sprite, or the unchanged
 * call. The blend redirect may leave the shader color set, and the return injection restores white
 * whenever custom design or no-animation is on.
 */
package zenvera.x_x.mixin;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import zenvera.x_x.module.impl.CrosshairModule;
import zenvera.x_x.module.impl.VisualRatioModule;
import zenvera.x_x.util.GuiScaleUtil;

import net.minecraft.class_2960;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudCrosshairMixin {
    /**
     * Values within this distance of 1 count as no change, so float noise such as 1.00001 pushes
     * no transform.
     */
    @Unique
    private static final float TRANSFORM_EPSILON = 1.0E-4F;

    /**
     * Four shadowed sprite ids: the first, drawn at 15 by 15, counts as the main crosshair, and
     * the other three are treated as attack-indicator sprites below.
     */
    @Shadow
    @Final
    private static class_2960 field_45304;
    @Shadow
    @Final
    private static class_2960 field_45305;
    @Shadow
    @Final
    private static class_2960 field_45306;
    @Shadow
    @Final
    private static class_2960 field_45307;

    @Redirect(
            method = "method_1736",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_332;method_52706(Lnet/minecraft/class_2960;IIII)V"
            )
    )
    private void x_x$drawCrosshairOrCustom(class_332 context, class_2960 texture, int x, int y, int width, int height) {
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();

        // A runtime-enabled flag with a null instance is treated as off, so every later use of
        // module is guarded by moduleOn.
        boolean moduleOn = CrosshairModule.isRuntimeEnabled();
        CrosshairModule module = moduleOn ? CrosshairModule.get() : null;
        if (module == null) {
            moduleOn = false;
        }
        // The custom design only replaces a draw of the first shadowed sprite at exactly 15 by 15;
        // other sprites and sizes keep the normal path.
        boolean mainCrosshair = texture.equals(field_45304) && width == 15 && height == 15;
        boolean hudTexture = x_x$isCrosshairHudTexture(texture);
        float stretchX = VisualRatioModule.getHudStretchX(screenWidth, screenHeight);
        float guiScale = GuiScaleUtil.getCrosshairScaleFactor();
        float size = moduleOn ? module.getSizeScale() : 1.0F;
        boolean center = moduleOn && module.isCenterEnabled() && hudTexture && width > 0 && height > 0;
        // Stretch and GUI scale need a non-zero screen size, while centring and size scale need a
        // non-zero sprite size.
        boolean stretch = Math.abs(stretchX - 1.0F) > TRANSFORM_EPSILON && screenWidth > 0 && screenHeight > 0;
        boolean gui = Math.abs(guiScale - 1.0F) > TRANSFORM_EPSILON && screenWidth > 0 && screenHeight > 0;
        boolean sizeScale = moduleOn && hudTexture && Math.abs(size - 1.0F) > TRANSFORM_EPSILON && width > 0 && height > 0;

        class_4587 matrices = context.method_51448();
        // Pushes at most one layer, popped in finally so the early returns from the custom or
        // centred branch still leave the stack balanced.
        boolean pushed = x_x$pushSharedCrosshairTransforms(matrices, screenWidth, screenHeight, stretchX, guiScale, stretch, gui);
        try {
            if (moduleOn && module.usesCustomDesign() && mainCrosshair) {
                // Gives the custom design default blending and a white color, whatever earlier
                // drawing left set.
                RenderSystem.defaultBlendFunc();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                module.renderCustom(context, screenWidth, screenHeight);
                return;
            }
            if (center || sizeScale) {
                float spriteW = width;
                float spriteH = height;
                // With centring on, the pivot is the screen centre regardless of the passed x and
                // y; otherwise it is the sprite's own centre, so scaling does not shift it.
                // Example: x 100 and width 15 give a pivot of 107.5.
                float drawCx = center ? screenWidth / 2.0F : x + spriteW / 2.0F;
                // Attack-indicator sprites are pushed below the centre: a 240-high screen and an
                // 8-high sprite give 120 - 7 + 16 + 4 = 133.
                float drawCy = center
                        ? (x_x$isAttackIndicatorTexture(texture) ? screenHeight / 2.0F - 7.0F + 16.0F + spriteH / 2.0F : screenHeight / 2.0F)
                        : y + spriteH / 2.0F;
                // Translate to the pivot, scale, then shift back by half the sprite, so the sprite
                // drawn at 0,0 is scaled about its centre; this inner layer is popped here, before
                // the finally pops the shared one.
                matrices.method_22903();
                matrices.method_46416(drawCx, drawCy, 0.0F);
                if (sizeScale) {
                    matrices.method_22905(size, size, 1.0F);
                }
                matrices.method_46416(-spriteW / 2.0F, -spriteH / 2.0F, 0.0F);
                context.method_52706(texture, 0, 0, width, height);
                matrices.method_22909();
                return;
            }
            context.method_52706(texture, x, y, width, height);
        } finally {
            if (pushed) {
                matrices.method_22909();
            }
        }
    }

    @Redirect(
            method = "method_1736",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_332;method_52708(Lnet/minecraft/class_2960;IIIIIIII)V"
            )
    )
    private void x_x$drawCrosshairProgress(
            class_332 context,
            class_2960 texture,
            int textureWidth,
            int textureHeight,
            int u,
            int v,
            int x,
            int y,
            int width,
            int height
    ) {
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();

        boolean moduleOn = CrosshairModule.isRuntimeEnabled();
        CrosshairModule module = moduleOn ? CrosshairModule.get() : null;
        if (module == null) {
            moduleOn = false;
        }
        float stretchX = VisualRatioModule.getHudStretchX(screenWidth, screenHeight);
        float guiScale = GuiScaleUtil.getCrosshairScaleFactor();
        float size = moduleOn ? module.getSizeScale() : 1.0F;
        boolean hudTexture = x_x$isCrosshairHudTexture(texture);
        boolean center = moduleOn && module.isCenterEnabled() && hudTexture && width > 0 && height > 0;
        boolean stretch = Math.abs(stretchX - 1.0F) > TRANSFORM_EPSILON && screenWidth > 0 && screenHeight > 0;
        boolean gui = Math.abs(guiScale - 1.0F) > TRANSFORM_EPSILON && screenWidth > 0 && screenHeight > 0;
        boolean sizeScale = moduleOn && hudTexture && Math.abs(size - 1.0F) > TRANSFORM_EPSILON && width > 0 && height > 0;

        class_4587 matrices = context.method_51448();
        boolean pushed = x_x$pushSharedCrosshairTransforms(matrices, screenWidth, screenHeight, stretchX, guiScale, stretch, gui);
        try {
            if (center || sizeScale) {
                // The pivot uses the full texture size rather than the drawn width and height, so
                // it does not move as the drawn region changes.
                float spriteW = textureWidth;
                float spriteH = textureHeight;
                float drawCx = center ? screenWidth / 2.0F : x + spriteW / 2.0F;
                // Unlike the sprite redirect, the drop below centre applies to every centred
                // texture here, not only the attack-indicator ones.
                float drawCy = center ? screenHeight / 2.0F - 7.0F + 16.0F + spriteH / 2.0F : y + spriteH / 2.0F;
                matrices.method_22903();
                matrices.method_46416(drawCx, drawCy, 0.0F);
                if (sizeScale) {
                    matrices.method_22905(size, size, 1.0F);
                }
                matrices.method_46416(-spriteW / 2.0F, -spriteH / 2.0F, 0.0F);
                context.method_52708(texture, textureWidth, textureHeight, u, v, 0, 0, width, height);
                matrices.method_22909();
                return;
            }
            context.method_52708(texture, textureWidth, textureHeight, u, v, x, y, width, height);
        } finally {
            if (pushed) {
                matrices.method_22909();
            }
        }
    }

    @Redirect(
            method = "method_1736",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/systems/RenderSystem;blendFuncSeparate(Lcom/mojang/blaze3d/platform/GlStateManager$class_4535;Lcom/mojang/blaze3d/platform/GlStateManager$class_4534;Lcom/mojang/blaze3d/platform/GlStateManager$class_4535;Lcom/mojang/blaze3d/platform/GlStateManager$class_4534;)V"
            )
    )
    private void x_x$crosshairBlendFunc(
            GlStateManager.class_4535 srcColor,
            GlStateManager.class_4534 dstColor,
            GlStateManager.class_4535 srcAlpha,
            GlStateManager.class_4534 dstAlpha
    ) {
        // Custom design takes precedence over no-animation; either option replaces the original
        // blend mode with the default one.
        if (CrosshairModule.isRuntimeEnabled()) {
            CrosshairModule module = CrosshairModule.get();
            if (module != null) {
                if (module.usesCustomDesign()) {
                    RenderSystem.defaultBlendFunc();
                    return;
                }
                if (module.isNoAnimationEnabled()) {
                    RenderSystem.defaultBlendFunc();
                    // The gray tint stays set for the rest of the crosshair draw and is cleared by
                    // the return injection.
                    float gray = 0.76F;
                    RenderSystem.setShaderColor(gray, gray, gray, 1.0F);
                    return;
                }
            }
        }

        // Falls through to the original call when the module is off, missing, or has neither
        // option set.
        RenderSystem.blendFuncSeparate(srcColor, dstColor, srcAlpha, dstAlpha);
    }

    @Inject(method = "method_1736", at = @At("RETURN"))
    private void x_x$resetCrosshairShaderColor(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (!CrosshairModule.isRuntimeEnabled()) {
            return;
        }

        CrosshairModule module = CrosshairModule.get();
        // Only the two cases that can change the shader color reset it; with the module off the
        // color is left untouched.
        if (module != null && (module.isNoAnimationEnabled() || module.usesCustomDesign())) {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Unique
    private static boolean x_x$pushSharedCrosshairTransforms(
            class_4587 matrices,
            int screenWidth,
            int screenHeight,
            float stretchX,
            float guiScale,
            boolean stretch,
            boolean gui
    ) {
        // Returns false without pushing when neither transform applies, so callers pop only when
        // this pushed.
        if (!stretch && !gui) {
            return false;
        }
        float cx = screenWidth / 2.0F;
        float cy = screenHeight / 2.0F;
        matrices.method_22903();
        // Pivots about the screen centre by translating to it, scaling and translating back. Both
        // scales are diagonal, so their order does not change the result: stretchX 1.2 and
        // guiScale 0.5 give an X factor of 0.6 and a Y factor of 0.5.
        matrices.method_46416(cx, cy, 0.0F);
        if (stretch) {
            matrices.method_22905(stretchX, 1.0F, 1.0F);
        }
        if (gui) {
            matrices.method_22905(guiScale, guiScale, 1.0F);
        }
        matrices.method_46416(-cx, -cy, 0.0F);
        return true;
    }

    private static boolean x_x$isCrosshairHudTexture(class_2960 texture) {
        return texture.equals(field_45304)
                || texture.equals(field_45305)
                || texture.equals(field_45306)
                || texture.equals(field_45307);
    }

    /**
     * The same set minus the first id; membership selects the lowered centre position in the
     * sprite redirect.
     */
    private static boolean x_x$isAttackIndicatorTexture(class_2960 texture) {
        return texture.equals(field_45305) || texture.equals(field_45306) || texture.equals(field_45307);
    }
}
