// Stand-in for blaze3d's RenderSystem: keeps the render state the mod sets (no GL calls).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.class_5944;

public final class RenderSystem {
    public static final float[] shaderColor = {1f, 1f, 1f, 1f};
    public static boolean blend, depthTest = true, depthMask = true, cull = true, polygonOffset;
    public static float lineWidth = 1f, shaderGlintAlpha = 1f;
    public static class_5944 shader;
    public static String blendFunc = "default";
    public static final float[] clearColor = {0f, 0f, 0f, 0f};
    public static org.joml.Matrix4f textureMatrix = new org.joml.Matrix4f();

    public static void setShader(Supplier<class_5944> supplier) { shader = supplier.get(); }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { blendFunc = "default"; }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void lineWidth(float width) { lineWidth = width; }
    public static void enablePolygonOffset() { polygonOffset = true; }
    public static void disablePolygonOffset() { polygonOffset = false; }
    public static void polygonOffset(float factor, float units) { }
    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }
    public static float[] getShaderColor() { return shaderColor; }
    public static void clearColor(float r, float g, float b, float a) {
        clearColor[0] = r; clearColor[1] = g; clearColor[2] = b; clearColor[3] = a;
    }
    public static final net.minecraft.class_2960[] shaderTextures = new net.minecraft.class_2960[12];
    public static void setShaderTexture(int unit, net.minecraft.class_2960 texture) { shaderTextures[unit] = texture; }
    public static void blendFunc(int src, int dst) { blendFunc = src + "," + dst; }
    public static void setTextureMatrix(org.joml.Matrix4f matrix) { textureMatrix = matrix; }
    public static void resetTextureMatrix() { textureMatrix = new org.joml.Matrix4f(); }
    public static void setShaderGlintAlpha(float alpha) { shaderGlintAlpha = alpha; }
    public static void setShaderGlintAlpha(double alpha) { shaderGlintAlpha = (float) alpha; }
    public static void blendFuncSeparate(GlStateManager.class_4535 src, GlStateManager.class_4534 dst,
                                         GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
        blendFunc = src + "," + dst + "," + srcAlpha + "," + dstAlpha;
    }
}
