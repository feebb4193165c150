// Stand-in for the game's Random (intermediary class_5819).
package net.minecraft;

public interface class_5819 {
    default void method_43052(long arg0) { } // setSeed
    default float method_43057() { return 0f; } // nextFloat
    default double method_43058() { return 0.0; } // nextDouble
}
