// Stand-in for the game's RotationAxis (intermediary class_7833).
package net.minecraft;

public interface class_7833 {
    default org.joml.Quaternionf rotationDegrees(float arg0) { return null; } // (not remapped; default method)
    class_7833 field_40714 = null; // POSITIVE_X
    class_7833 field_40716 = null; // POSITIVE_Y
    class_7833 field_40718 = null; // POSITIVE_Z
}
