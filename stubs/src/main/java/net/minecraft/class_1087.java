// Stand-in for the game's BakedModel (intermediary class_1087).
package net.minecraft;

public interface class_1087 {
    default class_809 method_4709() { return null; } // getTransformation
    default boolean method_4712() { return false; } // hasDepth
}
