// Stand-in for the game's Transformation (intermediary class_804).
package net.minecraft;

import org.joml.Vector3f;

public class class_804 {
    public static final class_804 field_4284 = new class_804(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1)); // IDENTITY
    public final Vector3f field_4287; // rotation
    public final Vector3f field_4286; // translation
    public final Vector3f field_4285; // scale

    public class_804(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.field_4287 = rotation;
        this.field_4286 = translation;
        this.field_4285 = scale;
    }

    public void method_23075(boolean leftHanded, class_4587 matrices) { // apply
        if (this == field_4284) return;
        int s = leftHanded ? -1 : 1;
        matrices.method_46416(s * field_4286.x(), field_4286.y(), field_4286.z());
        matrices.method_22907(new org.joml.Quaternionf().rotationXYZ(field_4287.x() * 0.017453292f, s * field_4287.y() * 0.017453292f, s * field_4287.z() * 0.017453292f));
        matrices.method_22905(field_4285.x(), field_4285.y(), field_4285.z());
    }
}
