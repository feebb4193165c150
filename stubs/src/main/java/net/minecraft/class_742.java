// Stand-in for the game's AbstractClientPlayerEntity (intermediary class_742).
package net.minecraft;

public abstract class class_742 extends class_1657 {
    public class_8685 method_52814() { return null; } // getSkinTextures
}
