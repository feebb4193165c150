// Stand-in for the game's PlayerEntityRenderer (intermediary class_1007).
package net.minecraft;

public class class_1007 extends class_922<class_742, Object> {
    public class_2960 method_4216(class_742 arg0) { return null; } // getTexture (override)
}
