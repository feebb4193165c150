// Stand-in for the game's RotationAxis (intermediary class_7833).
package net.minecraft;

import org.joml.Quaternionf;

/**
 * Offers only the three positive axes, unlike the game, which also has the negative ones.
 */
@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = r -> new Quaternionf().rotationX(r); // POSITIVE_X
    class_7833 field_40716 = r -> new Quaternionf().rotationY(r); // POSITIVE_Y
    class_7833 field_40718 = r -> new Quaternionf().rotationZ(r); // POSITIVE_Z

    Quaternionf rotation(float rad);

    default Quaternionf rotationDegrees(float deg) { return rotation(deg * (float) (Math.PI / 180)); }
}
