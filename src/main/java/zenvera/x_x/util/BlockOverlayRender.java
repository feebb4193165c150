package zenvera.x_x.util;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * Draws the targeted block's outline shape as translucent faces with edges around them. The
 * caller has set blend, depth, polygon offset and line width and translated the matrices to the
 * block origin, so box coordinates (0..1) go straight in. Culling is off, so faces turned away
 * from the camera, and faces against an opaque full neighbour, are skipped here instead.
 */
public final class BlockOverlayRender {
    private BlockOverlayRender() {
    }

    public static void renderVisibleFaces(class_4587 matrices, class_638 world, class_2338 pos, class_2680 state,
                                          class_265 shape, class_243 cameraPos, float r, float g, float b, float a,
                                          float outlineR, float outlineG, float outlineB, float outlineA) {
        // Camera position in the block's own coordinates.
        double camX = cameraPos.field_1352 - pos.method_10263();
        double camY = cameraPos.field_1351 - pos.method_10264();
        double camZ = cameraPos.field_1350 - pos.method_10260();
        class_4587.class_4665 entry = matrices.method_23760();
        Matrix4f matrix = entry.method_23761();

        List<float[]> visible = new ArrayList<>();
        for (class_238 box : shape.method_1090()) {
            for (class_2350 dir : class_2350.values()) {
                if (isFaceVisible(world, pos, box, dir, camX, camY, camZ)) {
                    visible.add(faceCorners(box, dir));
                }
            }
        }
        if (visible.isEmpty()) {
            return;
        }
        // The tessellator shares one buffer, so the faces are drawn before the edges are built.
        class_287 faces = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        for (float[] c : visible) {
            for (int i = 0; i < 4; i++) {
                faces.method_22918(matrix, c[i * 3], c[i * 3 + 1], c[i * 3 + 2]).method_22915(r, g, b, a);
            }
        }
        RenderSystem.setShader(class_757::method_34540);
        class_286.method_43433(faces.method_60800());

        class_287 lines = class_289.method_1348().method_60827(class_293.class_5596.field_27377, class_290.field_29337);
        for (float[] c : visible) {
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                edge(lines, entry, c[i * 3], c[i * 3 + 1], c[i * 3 + 2], c[j * 3], c[j * 3 + 1], c[j * 3 + 2],
                        outlineR, outlineG, outlineB, outlineA);
            }
        }
        RenderSystem.setShader(class_757::method_34535);
        class_286.method_43433(lines.method_60800());
    }

    private static boolean isFaceVisible(class_638 world, class_2338 pos, class_238 box, class_2350 dir,
                                         double camX, double camY, double camZ) {
        int ox = dir.method_10148(), oy = dir.method_10164(), oz = dir.method_10165();
        double min = ox != 0 ? box.field_1323 : oy != 0 ? box.field_1322 : box.field_1321;
        double max = ox != 0 ? box.field_1320 : oy != 0 ? box.field_1325 : box.field_1324;
        double cam = ox != 0 ? camX : oy != 0 ? camY : camZ;
        boolean positive = ox + oy + oz > 0;
        // The face must point toward the camera.
        if (positive ? cam <= max : cam >= min) {
            return false;
        }
        // A face on the block's boundary is hidden by an opaque full neighbour.
        if (positive ? max >= 1.0 : min <= 0.0) {
            class_2338 neighbour = pos.method_10093(dir);
            return !world.method_8320(neighbour).method_26216(world, neighbour);
        }
        return true;
    }

    /** Four corners of the box face on dir's side, in order around the face. */
    private static float[] faceCorners(class_238 box, class_2350 dir) {
        float x0 = (float) box.field_1323, y0 = (float) box.field_1322, z0 = (float) box.field_1321;
        float x1 = (float) box.field_1320, y1 = (float) box.field_1325, z1 = (float) box.field_1324;
        if (dir.method_10148() != 0) {
            float x = dir.method_10148() > 0 ? x1 : x0;
            return new float[] {x, y0, z0, x, y1, z0, x, y1, z1, x, y0, z1};
        }
        if (dir.method_10164() != 0) {
            float y = dir.method_10164() > 0 ? y1 : y0;
            return new float[] {x0, y, z0, x1, y, z0, x1, y, z1, x0, y, z1};
        }
        float z = dir.method_10165() > 0 ? z1 : z0;
        return new float[] {x0, y0, z, x1, y0, z, x1, y1, z, x0, y1, z};
    }

    /** One line segment; the lines shader orients it by the normal, the unit edge direction. */
    private static void edge(class_287 lines, class_4587.class_4665 entry, float x1, float y1, float z1,
                             float x2, float y2, float z2, float r, float g, float b, float a) {
        float dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
        float len = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len > 0.0F) {
            dx /= len;
            dy /= len;
            dz /= len;
        }
        lines.method_56824(entry, x1, y1, z1).method_22915(r, g, b, a).method_60831(entry, dx, dy, dz);
        lines.method_56824(entry, x2, y2, z2).method_22915(r, g, b, a).method_60831(entry, dx, dy, dz);
    }
}
