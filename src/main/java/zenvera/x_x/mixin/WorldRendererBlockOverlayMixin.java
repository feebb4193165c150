/*
 * Replaces the world renderer's own block outline with an overlay drawn by BlockOverlayRender
 * while BlockOverlayModule is active. The HEAD hook cancels the renderer's outline method. The
 * RETURN hook runs after the renderer's main pass: it finds the targeted block, builds a matrix
 * stack from the position matrix and offsets it to that block relative to the camera. It then sets
 * blend, depth and polygon-offset state and passes the block's shape and the module's cached fill
 * and outline colours to BlockOverlayRender. Both hooks need a non-null module and its runtime
 * flag, so whenever the overlay is drawn the default outline has been cancelled.
 */
package zenvera.x_x.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import zenvera.x_x.module.impl.BlockOverlayModule;
import zenvera.x_x.util.BlockOverlayRender;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererBlockOverlayMixin {
    /**
     * Line width used only for the overlay pass; it is set back to 1.0 once the overlay is drawn.
     */
    private static final float OUTLINE_LINE_WIDTH = 2.0F;

    @Inject(method = "method_22712(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;Lnet/minecraft/class_1297;DDDLnet/minecraft/class_2338;Lnet/minecraft/class_2680;)V",
            at = @At("HEAD"), cancellable = true)
    private void x_x$cancelVanillaBlockOutline(class_4587 matrices, class_4588 vertexConsumer,
                                               class_1297 entity, double cameraX, double cameraY,
                                               double cameraZ, class_2338 pos, class_2680 state,
                                               CallbackInfo ci) {
        // Returning without cancelling lets the renderer draw its own outline whenever the module
        // is missing or inactive.
        BlockOverlayModule module = BlockOverlayModule.get();
        if (module == null || !BlockOverlayModule.isRuntimeEnabled()) {
            return;
        }
        ci.cancel();
    }

    @Inject(method = "method_22710(Lnet/minecraft/class_9779;ZLnet/minecraft/class_4184;Lnet/minecraft/class_757;Lnet/minecraft/class_765;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;)V",
            at = @At("RETURN"))
    private void x_x$renderBlockOverlay(class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera,
                                       class_757 gameRenderer, class_765 lightmapTextureManager,
                                       Matrix4f positionMatrix, Matrix4f projectionMatrix, CallbackInfo ci) {
        if (!renderBlockOutline || !BlockOverlayModule.isRuntimeEnabled()) {
            return;
        }
        BlockOverlayModule module = BlockOverlayModule.get();
        if (module == null) {
            return;
        }
        class_310 client = class_310.method_1551();
        // Player and world must both exist; the world is read below for the block state and its
        // shape.
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        class_239 hitResult = client.field_1765;
        // Only a block hit whose type compares equal to field_1332 proceeds; any other hit type,
        // or no hit, draws nothing.
        if (!(hitResult instanceof class_3965 blockHit)) {
            return;
        }
        if (blockHit.method_17783() != class_239.class_240.field_1332) {
            return;
        }

        class_2338 pos = blockHit.method_17777();
        class_2680 state = client.field_1687.method_8320(pos);
        // Every early return here comes before any RenderSystem change, so no state needs
        // restoring on these paths.
        if (state.method_26215()) {
            return;
        }

        class_265 shape = state.method_26218(client.field_1687, pos);
        if (shape.method_1110()) {
            return;
        }

        double cameraX = camera.method_19326().field_1352;
        double cameraY = camera.method_19326().field_1351;
        double cameraZ = camera.method_19326().field_1350;

        // A fresh stack seeded with positionMatrix, then translated by block position minus camera
        // position. For example, a block at x=10 with the camera at x=9.5 gives a 0.5 offset, so
        // the numbers stay small near the camera.
        class_4587 matrices = new class_4587();
        matrices.method_34425(positionMatrix);
        matrices.method_22903();
        matrices.method_22904(pos.method_10263() - cameraX, pos.method_10264() - cameraY, pos.method_10260() - cameraZ);

        // Depth test on with depth writes off lets the translucent fill be hidden by nearer
        // geometry without hiding anything drawn later. The negative polygon offset pulls the
        // faces toward the camera so they do not flicker against the block's own surfaces, and
        // with culling off faces show from either side.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.enablePolygonOffset();
        RenderSystem.polygonOffset(-1.0F, -10.0F);
        RenderSystem.lineWidth(OUTLINE_LINE_WIDTH);

        BlockOverlayRender.renderVisibleFaces(matrices, client.field_1687, pos, state, shape, camera.method_19326(),
                module.getCachedRed(), module.getCachedGreen(), module.getCachedBlue(), module.getCachedAlpha(),
                module.getCachedOutlineRed(), module.getCachedOutlineGreen(), module.getCachedOutlineBlue(),
                module.getCachedOutlineAlpha());

        // Pops the push made before the translate and restores the cull, depth-write, line-width
        // and polygon-offset state changed above, so later rendering does not inherit them.
        matrices.method_22909();
        RenderSystem.disablePolygonOffset();
        RenderSystem.lineWidth(1.0F);
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
    }
}
