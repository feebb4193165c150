/*
 * While HitBoxesModule is enabled at runtime, the hitbox drawing of class_898.method_3956 is
 * replaced by a custom pass. For players, colors and width come from the module's cached values,
 * switching to the target color for the player under the crosshair; other entities are drawn
 * opaque white. The bounding box is written as twelve line segments into a lines buffer, and an
 * optional two-block blue look line from the eyes is added. The buffer is then drawn, part of the
 * render state is restored, and the original is cancelled. x_x$drawBox and x_x$drawLine only
 * append vertices; the caller owns the buffer and its draw.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.HitBoxesModule;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public class EntityRenderDispatcherHitboxesMixin {
    /**
     * Multiplies the configured width: 1.0 becomes line width 2.5 and 2.0 becomes 5.0; non-player
     * boxes always use 2.5.
     */
    @Unique
    private static final float X_X_BASE_LINE_SCALE = 2.5f;

    @Inject(method = "method_3956", at = @At("HEAD"), cancellable = true)
    private static void x_x$renderCustomHitboxes(class_4587 matrices, class_4588 vertices, class_1297 entity, float tickDelta,
                                             float redArg, float greenArg, float blueArg, CallbackInfo ci) {
        HitBoxesModule module = HitBoxesModule.get();
        // The module instance is read before the runtime check, and either failing leaves the
        // original method to draw the hitbox.
        if (module == null || !HitBoxesModule.isRuntimeEnabled()) return;

        // Returning without cancel lets the original method draw hitboxes for players where
        // method_7325 is true.
        if (entity instanceof class_1657 p && p.method_7325()) return;

        boolean isPlayer = entity instanceof class_1657;

        float fr, fg, fb, fa;
        float lineThickness = 1.0f;

        if (isPlayer) {
            fr = module.getCachedRed();
            fg = module.getCachedGreen();
            fb = module.getCachedBlue();
            fa = module.getCachedAlpha();
            lineThickness = module.getCachedLineWidth();

            // Check if this is the player we're looking at AND it's within range
            net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
            // The target color needs range color on, a local player, an entity other than that
            // player, and an entity hit result whose entity is exactly this one.
            boolean isLookingAt = module.getCachedRangeColorEnabled()
                && client.field_1724 != null 
                && entity != client.field_1724
                && client.field_1765 instanceof net.minecraft.class_3966 hitResult
                && hitResult.method_17782() == entity;

            // Use the target color
            if (isLookingAt) {
                fr = module.getCachedTargetRed();
                fg = module.getCachedTargetGreen();
                fb = module.getCachedTargetBlue();
                fa = module.getCachedTargetAlpha();
            }
        } else {
            // Non-player entities ignore all module colors and width settings.
            fr = fg = fb = 1.0f;
            fa = 1.0f;
            lineThickness = 1.0f;
        }

        // The box is shifted by minus the entity position, so coordinates are entity-relative. A
        // box spanning x 10.2 to 10.8 for an entity at x 10.5 becomes -0.3 to 0.3; vertices are
        // then placed through the given matrix stack.
        net.minecraft.class_238 box = entity.method_5829().method_989(-entity.method_23317(), -entity.method_23318(), -entity.method_23321());

        // Setup render state
        com.mojang.blaze3d.systems.RenderSystem.setShader(net.minecraft.class_757::method_34535);
        // Blend, depth test and depth writes are left as set here after the draw; only line
        // smoothing, line width and culling are restored below.
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        com.mojang.blaze3d.systems.RenderSystem.enableDepthTest();
        com.mojang.blaze3d.systems.RenderSystem.depthMask(true);
        com.mojang.blaze3d.systems.RenderSystem.disableCull();
        org.lwjgl.opengl.GL11.glEnable(org.lwjgl.opengl.GL11.GL_LINE_SMOOTH);
        // The width must be set before the buffer is drawn at the end; it is reset to 1.0
        // afterwards.
        com.mojang.blaze3d.systems.RenderSystem.lineWidth(lineThickness * X_X_BASE_LINE_SCALE);

        // Build lines buffer
        net.minecraft.class_287 buffer = net.minecraft.class_289.method_1348().method_60827(net.minecraft.class_293.class_5596.field_27377, net.minecraft.class_290.field_29337);

        // The box and the optional look line share one buffer, so they are drawn in a single call.
        x_x$drawBox(matrices, buffer, box, fr, fg, fb, fa);

        // Draw look vector
        if (isPlayer && module.getCachedShowLookVector()) {
            // The eye position is made relative to the entity position, matching the box's
            // coordinate space.
            double eyeRelativeX = entity.method_33571().field_1352 - entity.method_23317();
            double eyeRelativeY = entity.method_33571().field_1351 - entity.method_23318();
            double eyeRelativeZ = entity.method_33571().field_1350 - entity.method_23321();

            net.minecraft.class_243 look = entity.method_5828(tickDelta);
            float lx = (float) look.field_1352;
            float ly = (float) look.field_1351;
            float lz = (float) look.field_1350;
            // Normalize the look vector
            float len2 = lx * lx + ly * ly + lz * lz;
            // Near-zero vectors are left unnormalized, which avoids dividing by almost nothing;
            // the line then keeps the vector's own short length.
            if (len2 > 1.0e-6F) {
                float invLen = (float) (1.0 / Math.sqrt(len2));
                lx *= invLen; ly *= invLen; lz *= invLen;
            }
            // The line reaches two blocks from the eye. For example, looking along +x with eyes at
            // relative (0, 1.62, 0) gives an end point of (2, 1.62, 0).
            float lineLen = 2.0f;
            float sx = (float) eyeRelativeX;
            float sy = (float) eyeRelativeY;
            float sz = (float) eyeRelativeZ;
            float ex = sx + lx * lineLen;
            float ey = sy + ly * lineLen;
            float ez = sz + lz * lineLen;

            // Force pure blue ignoring configured color
            float blueR = 0f;
            float blueG = 0f;
            float blueB = 1f;
            float blueA = 1f;

            x_x$drawLine(matrices, buffer, sx, sy, sz, ex, ey, ez, blueR, blueG, blueB, blueA);
        }

        // The buffer is finished and drawn here, so every vertex must already be appended; the
        // state resets must follow this call.
        net.minecraft.class_286.method_43433(buffer.method_60800());
        org.lwjgl.opengl.GL11.glDisable(org.lwjgl.opengl.GL11.GL_LINE_SMOOTH);
        com.mojang.blaze3d.systems.RenderSystem.lineWidth(1.0f);
        com.mojang.blaze3d.systems.RenderSystem.enableCull();

        // Cancelling keeps the original hitbox drawing from running on top of the custom one.
        ci.cancel();
    }

    /**
     * Appends twelve edges as 24 vertices, two per segment. Each pair's normal points along its
     * edge from the first vertex to the second, e.g. (-1,0,0) for the x2 to x1 edge.
     */
    @Unique
    private static void x_x$drawBox(class_4587 matrices, net.minecraft.class_287 vc, net.minecraft.class_238 box, float r, float g, float b, float a) {
        // Draw the box outline as line pairs
        float x1 = (float) box.field_1320;
        float y1 = (float) box.field_1325;
        float z1 = (float) box.field_1324;
        float x2 = (float) box.field_1323;
        float y2 = (float) box.field_1322;
        float z2 = (float) box.field_1321;

        net.minecraft.class_4587.class_4665 entry = matrices.method_23760();
        // These named normal values serve only the first edge; the later edges pass literals.
        float lnx = 1.0f, lny = 0.0f, lnz = 0.0f;

        vc.method_56824(entry, x1, y1, z1).method_22915(r, g, b, a).method_60831(entry, lnx, lny, lnz);
        vc.method_56824(entry, x2, y1, z1).method_22915(r, g, b, a).method_60831(entry, lnx, lny, lnz);
        vc.method_56824(entry, x1, y1, z1).method_22915(r, g, b, a).method_60831(entry, 0.0f, 1.0f, 0.0f);
        vc.method_56824(entry, x1, y2, z1).method_22915(r, g, b, a).method_60831(entry, 0.0f, 1.0f, 0.0f);
        vc.method_56824(entry, x1, y1, z1).method_22915(r, g, b, a).method_60831(entry, 0.0f, 0.0f, 1.0f);
        vc.method_56824(entry, x1, y1, z2).method_22915(r, g, b, a).method_60831(entry, 0.0f, 0.0f, 1.0f);
        vc.method_56824(entry, x2, y1, z1).method_22915(r, g, b, a).method_60831(entry, 0.0f, 1.0f, 0.0f);
        vc.method_56824(entry, x2, y2, z1).method_22915(r, g, b, a).method_60831(entry, 0.0f, 1.0f, 0.0f);
        vc.method_56824(entry, x2, y2, z1).method_22915(r, g, b, a).method_60831(entry, -1.0f, 0.0f, 0.0f);
        vc.method_56824(entry, x1, y2, z1).method_22915(r, g, b, a).method_60831(entry, -1.0f, 0.0f, 0.0f);
        vc.method_56824(entry, x1, y2, z1).method_22915(r, g, b, a).method_60831(entry, 0.0f, 0.0f, 1.0f);
        vc.method_56824(entry, x1, y2, z2).method_22915(r, g, b, a).method_60831(entry, 0.0f, 0.0f, 1.0f);
        vc.method_56824(entry, x1, y2, z2).method_22915(r, g, b, a).method_60831(entry, 0.0f, -1.0f, 0.0f);
        vc.method_56824(entry, x1, y1, z2).method_22915(r, g, b, a).method_60831(entry, 0.0f, -1.0f, 0.0f);
        vc.method_56824(entry, x1, y1, z2).method_22915(r, g, b, a).method_60831(entry, 1.0f, 0.0f, 0.0f);
        vc.method_56824(entry, x2, y1, z2).method_22915(r, g, b, a).method_60831(entry, 1.0f, 0.0f, 0.0f);
        vc.method_56824(entry, x2, y1, z2).method_22915(r, g, b, a).method_60831(entry, 0.0f, 0.0f, -1.0f);
        vc.method_56824(entry, x2, y1, z1).method_22915(r, g, b, a).method_60831(entry, 0.0f, 0.0f, -1.0f);
        vc.method_56824(entry, x1, y2, z2).method_22915(r, g, b, a).method_60831(entry, 1.0f, 0.0f, 0.0f);
        vc.method_56824(entry, x2, y2, z2).method_22915(r, g, b, a).method_60831(entry, 1.0f, 0.0f, 0.0f);
        vc.method_56824(entry, x2, y1, z2).method_22915(r, g, b, a).method_60831(entry, 0.0f, 1.0f, 0.0f);
        vc.method_56824(entry, x2, y2, z2).method_22915(r, g, b, a).method_60831(entry, 0.0f, 1.0f, 0.0f);
        vc.method_56824(entry, x2, y2, z1).method_22915(r, g, b, a).method_60831(entry, 0.0f, 0.0f, 1.0f);
        vc.method_56824(entry, x2, y2, z2).method_22915(r, g, b, a).method_60831(entry, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Appends one segment whose two vertices share a unit normal along the line. For example,
     * (0,0,0) to (0,0,2) gives (0,0,1). A zero-length line falls back to (0,1,0), avoiding a
     * division by zero.
     */
    @Unique
    private static void x_x$drawLine(class_4587 matrices, net.minecraft.class_287 vc,
                                 float x1, float y1, float z1, float x2, float y2, float z2,
                                 float r, float g, float b, float a) {
        float lx = x2 - x1;
        float ly = y2 - y1;
        float lz = z2 - z1;
        float len2 = lx * lx + ly * ly + lz * lz;
        float nx = 0.0f;
        float ny = 1.0f;
        float nz = 0.0f;
        if (len2 > 0.0f) {
            float invLen = (float) (1.0 / Math.sqrt(len2));
            nx = lx * invLen;
            ny = ly * invLen;
            nz = lz * invLen;
        }

        net.minecraft.class_4587.class_4665 entry = matrices.method_23760();

        vc.method_56824(entry, x1, y1, z1).method_22915(r, g, b, a).method_60831(entry, nx, ny, nz);
        vc.method_56824(entry, x2, y2, z2).method_22915(r, g, b, a).method_60831(entry, nx, ny, nz);
    }
}
