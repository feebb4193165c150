// Stand-in for the game's ParticleManager (intermediary class_702).
package net.minecraft;

public class class_702 {
    public void method_3051(class_1297 arg0, class_2394 arg1, int arg2) { } // addEmitter
}
