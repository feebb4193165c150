// Stand-in for the game's Particle (intermediary class_703).
package net.minecraft;

public abstract class class_703 {
    public void method_3084(float arg0, float arg1, float arg2) { } // setColor
    public class_703 method_3087(float arg0) { return null; } // scale
}
