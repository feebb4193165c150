// Stand-in for the game's DrawContext (intermediary class_332): records each draw into standin.Recorder.draws,
// with coordinates put through the pose matrix (what lands on the scaled GUI).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import org.joml.Vector3f;
import standin.Recorder;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();

    public class_332(class_310 client) {
        this.client = client;
    }

    public class_4587 method_51448() { return matrices; } // getMatrices
    public int method_51421() { return client.method_22683().method_4486(); } // getScaledWindowWidth
    public int method_51443() { return client.method_22683().method_4502(); } // getScaledWindowHeight
    public void method_51422(float r, float g, float b, float a) { RenderSystem.setShaderColor(r, g, b, a); } // setShaderColor

    private Vector3f at(float x, float y) {
        return matrices.method_23760().method_23761().transformPosition(x, y, 0, new Vector3f());
    }

    private static String num(float f) {
        return f == Math.rint(f) ? Integer.toString((int) f) : String.format("%.2f", f);
    }

    private String pos(float x, float y) {
        Vector3f p = at(x, y);
        return num(p.x) + "," + num(p.y);
    }

    // size after the matrix's scale
    private String size(float w, float h) {
        Vector3f a = at(0, 0), b = at(w, h);
        return num(Math.abs(b.x - a.x)) + "x" + num(Math.abs(b.y - a.y));
    }

    private static String tint() {
        float[] c = RenderSystem.getShaderColor();
        if (c[0] == 1 && c[1] == 1 && c[2] == 1 && c[3] == 1) return "";
        return String.format(" color=#%02X%02X%02X%02X", Math.round(c[3] * 255), Math.round(c[0] * 255),
                Math.round(c[1] * 255), Math.round(c[2] * 255));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { // fill
        method_51739(class_1921.method_51784(), x1, y1, x2, y2, color);
    }

    /**
     * Nothing is drawn here: one line goes to Recorder.draws, the layer is ignored, and the
     * corners are ordered only after the pose transform.
     */
    public void method_51739(class_1921 layer, int x1, int y1, int x2, int y2, int color) { // fill(layer, ...)
        Vector3f a = at(x1, y1), b = at(x2, y2);
        Recorder.draws.add("fill " + num(Math.min(a.x, b.x)) + "," + num(Math.min(a.y, b.y)) + "," + num(Math.max(a.x, b.x))
                + "," + num(Math.max(a.y, b.y)) + " " + String.format("#%08X", color));
    }

    public void method_49601(int x, int y, int width, int height, int color) { // drawBorder
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    private int text(class_327 tr, String s, int x, int y, int color, boolean shadow) {
        color = class_327.method_27515(color);
        // Records the string as text instead of drawing glyphs.
        Recorder.draws.add("text \"" + s + "\" " + pos(x, y) + " " + String.format("#%08X", color) + (shadow ? " shadow" : ""));
        return x + tr.method_1727(s) + (shadow ? 1 : 0);
    }

    public int method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) { // drawText
        return text == null ? 0 : text(tr, text, x, y, color, shadow);
    }

    public int method_51439(class_327 tr, class_2561 text, int x, int y, int color, boolean shadow) { // drawText
        return text(tr, text.getString(), x, y, color, shadow);
    }

    public int method_27535(class_327 tr, class_2561 text, int x, int y, int color) { // drawTextWithShadow
        return method_51439(tr, text, x, y, color, true);
    }

    public void method_27534(class_327 tr, class_2561 text, int centerX, int y, int color) { // drawCenteredTextWithShadow
        method_51439(tr, text, centerX - tr.method_27525(text) / 2, y, color, true);
    }

    // drawTexture(texture, x, y, z, u, v, width, height, textureWidth, textureHeight)
    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Records only position, scaled size and tint; u, v, z and the texture size are ignored,
        // unlike the game, which draws that region of the texture.
        Recorder.draws.add("texture " + texture + " " + pos(x, y) + " " + size(width, height) + tint());
    }

    // drawSprite(x, y, z, width, height, sprite)
    public void method_25298(int x, int y, int z, int width, int height, class_1058 sprite) {
        Recorder.draws.add("sprite " + sprite + " " + pos(x, y) + " " + size(width, height) + tint());
    }

    public void method_52706(class_2960 texture, int x, int y, int width, int height) { // drawGuiTexture
        Recorder.draws.add("guiTexture " + texture + " " + pos(x, y) + " " + size(width, height) + tint());
    }

    // drawGuiTexture(texture, textureWidth, textureHeight, u, v, x, y, width, height): a region of the sprite
    public void method_52708(class_2960 texture, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) {
        Recorder.draws.add("guiTexture " + texture + " " + pos(x, y) + " " + size(width, height) + " region=" + u + "," + v
                + " of " + textureWidth + "x" + textureHeight + tint());
    }

    public void method_51427(class_1799 stack, int x, int y) { // drawItem
        if (stack == null || stack.method_7960()) return;
        // Records the item id instead of rendering the item's model.
        Recorder.draws.add("item " + class_7923.field_41178.method_10221(stack.method_7909()) + " " + pos(x, y));
    }

    // drawItemInSlot(textRenderer, stack, x, y): the count (when not 1) and the durability bar (when damaged)
    public void method_51431(class_327 tr, class_1799 stack, int x, int y) {
        if (stack == null || stack.method_7960()) return;
        // Records count and damage as text instead of drawing the count and durability bar, and
        // never records a cooldown overlay, which the game also draws.
        if (stack.method_7947() == 1 && stack.method_7919() == 0) return;
        Recorder.draws.add("itemOverlay " + class_7923.field_41178.method_10221(stack.method_7909()) + " " + pos(x, y)
                + " count=" + stack.method_7947() + " damage=" + stack.method_7919());
    }
}
