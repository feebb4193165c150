// Stand-in for the game's RenderLayer (intermediary class_1921).
package net.minecraft;

public abstract class class_1921 extends class_4668 {
    public static class_1921 method_51784() { return null; } // getGui
}
