// Stand-in for the game's RenderPhase (intermediary class_4668).
package net.minecraft;

public abstract class class_4668 {
    public static void method_23517(float arg0) { } // setupGlintTexturing
}
