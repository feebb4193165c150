// Stand-in for the game's VertexConsumer (intermediary class_4588).
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z); // vertex
    class_4588 method_39415(int argb); // color
    class_4588 method_22914(float x, float y, float z); // normal

    /**
     * Drops u and v and returns this unchanged; the game's VertexConsumer stores them on the
     * current vertex.
     */
    default class_4588 method_22913(float u, float v) { return this; } // texture

    default class_4588 method_22918(org.joml.Matrix4f matrix, float x, float y, float z) { // vertex(matrix, ...)
        org.joml.Vector3f v = matrix.transformPosition(x, y, z, new org.joml.Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    default class_4588 method_22915(float r, float g, float b, float a) { // color
        return method_39415((int) (a * 255) << 24 | (int) (r * 255) << 16 | (int) (g * 255) << 8 | (int) (b * 255));
    }

    default class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) { // vertex(entry, ...)
        org.joml.Vector3f v = entry.method_23761().transformPosition(x, y, z, new org.joml.Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    default class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) { // normal(entry, ...)
        org.joml.Vector3f n = entry.method_23762().transform(new org.joml.Vector3f(x, y, z));
        return method_22914(n.x, n.y, n.z);
    }
}
