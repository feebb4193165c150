// Stand-in for the game's RenderPhase (intermediary class_4668).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import org.joml.Matrix4f;

public abstract class class_4668 {
    protected final String field_21363; // name

    protected class_4668(String name) {
        this.field_21363 = name;
    }

    // setupGlintTexturing(scale): scrolls the glint texture with time times the glint-speed option
    public static void method_23517(float scale) {
        long l = (long) (class_156.method_658() * (Double) class_310.method_1551().field_1690.method_48580().method_41753() * 8.0);
        float f = (float) (l % 110000L) / 110000f;
        float g = (float) (l % 30000L) / 30000f;
        RenderSystem.setTextureMatrix(new Matrix4f().translation(-f, g, 0f).rotateZ(0.17453292f).scale(scale));
    }

    @Override
    public String toString() { return field_21363; }
}
