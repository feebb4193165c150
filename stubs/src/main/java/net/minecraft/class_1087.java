// Stand-in for the game's BakedModel (intermediary class_1087).
package net.minecraft;

public interface class_1087 {
    class_809 method_4709(); // getTransformation
    boolean method_4712(); // hasDepth

    default boolean method_4708() { return false; } // useAmbientOcclusion
    default boolean method_24304() { return true; } // isSideLit
    default java.util.List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) { return java.util.List.of(); } // getQuads
    default boolean method_4713() { return false; } // isBuiltin
    default class_1058 method_4711() { return null; } // getParticleSprite
    default class_806 method_4710() { return class_806.field_4292; } // getOverrides

    /** The stand-in's model for an item: named after it, flat (items) with the usual ground scale 0.5. */
    record Item(class_2960 id, boolean depth) implements class_1087 {
        private static final class_809 ITEM = new class_809(
                new class_804(new org.joml.Vector3f(), new org.joml.Vector3f(0, 0.125f, 0), new org.joml.Vector3f(0.5f, 0.5f, 0.5f)),
                new class_804(new org.joml.Vector3f(0, -90, 25), new org.joml.Vector3f(0.07f, 0.2f, 0.07f), new org.joml.Vector3f(0.68f, 0.68f, 0.68f)),
                class_804.field_4284, class_804.field_4284);

        public class_809 method_4709() { return ITEM; }
        public boolean method_4712() { return depth; }

        // A flat item's quads, all unculled: the sprite's front and back, and the edges that give it thickness.
        public java.util.List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
            if (face != null || depth) return java.util.List.of();
            return java.util.Arrays.stream(class_2350.values()).map(class_777::new).toList();
        }

        @Override
        public String toString() { return id.toString(); }
    }
}
