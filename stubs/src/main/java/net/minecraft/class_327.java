// Stand-in for the game's TextRenderer (intermediary class_327): a fixed 6 px advance per character.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {

    public int method_1727(String text) { return text == null ? 0 : text.length() * 6; } // getWidth

    public int method_27525(class_5348 text) { return method_1727(text.getString()); } // getWidth

    // draw(text, x, y, color, shadow, matrix, vertexConsumers, layerType, backgroundColor, light): world-space
    // text (name tags); recorded as "label \"...\" x,y #color bg=#AARRGGBB layer" with x,y after the matrix.
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        Vector3f p = matrix.transformPosition(x, y, 0, new Vector3f());
        standin.Recorder.draws.add(String.format("label \"%s\" %s,%s %s bg=%s %s", text.getString(), fmt(p.x), fmt(p.y),
                String.format("#%08X", method_27515(color)), String.format("#%08X", backgroundColor), layerType.name()));
        return (int) x + method_27525(text) + (shadow ? 1 : 0);
    }

    // tweakTransparency: a colour with (almost) no alpha bits is drawn opaque, as in the game
    static int method_27515(int argb) {
        return (argb & 0xFC000000) == 0 ? argb | 0xFF000000 : argb;
    }

    private static String fmt(float f) {
        return f == Math.rint(f) ? Integer.toString((int) f) : String.format("%.2f", f);
    }

    // TextLayerType
    public enum class_6415 {
        field_33993, // NORMAL
        field_33994, // SEE_THROUGH
        field_33995 // POLYGON_OFFSET
    }
}
