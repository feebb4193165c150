// Stand-in for blaze3d's RenderSystem: no GL calls; keeps only the state something reads (shader, colours, textures, glint alpha).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.class_5944;

public final class RenderSystem {
    public static final float[] shaderColor = {1f, 1f, 1f, 1f};
    public static float shaderGlintAlpha = 1f;
    public static class_5944 shader;
    public static final float[] clearColor = {0f, 0f, 0f, 0f};

    public static void setShader(Supplier<class_5944> supplier) { shader = supplier.get(); }
    /**
     * These bodies are empty; RenderSystem itself changes OpenGL state here.
     */
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void enableDepthTest() { }
    public static void disableDepthTest() { }
    public static void depthMask(boolean mask) { }
    public static void enableCull() { }
    public static void disableCull() { }
    public static void lineWidth(float width) { }
    public static void enablePolygonOffset() { }
    public static void disablePolygonOffset() { }
    public static void polygonOffset(float factor, float units) { }
    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }
    public static float[] getShaderColor() { return shaderColor; }
    /**
     * This only stores the colour; RenderSystem itself passes it straight to OpenGL.
     */
    public static void clearColor(float r, float g, float b, float a) {
        clearColor[0] = r; clearColor[1] = g; clearColor[2] = b; clearColor[3] = a;
    }
    public static final net.minecraft.class_2960[] shaderTextures = new net.minecraft.class_2960[12];
    /**
     * This keeps the identifier, where RenderSystem looks up the texture's OpenGL id.
     */
    public static void setShaderTexture(int unit, net.minecraft.class_2960 texture) { shaderTextures[unit] = texture; }
    public static void blendFunc(int src, int dst) { }
    public static void setTextureMatrix(org.joml.Matrix4f matrix) { }
    public static void resetTextureMatrix() { }
    public static void setShaderGlintAlpha(float alpha) { shaderGlintAlpha = alpha; }
    public static void setShaderGlintAlpha(double alpha) { shaderGlintAlpha = (float) alpha; }
    public static void blendFuncSeparate(GlStateManager.class_4535 src, GlStateManager.class_4534 dst,
                                         GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) { }
}
