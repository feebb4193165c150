// Stand-in for the game's ResourcePackProvider (intermediary class_3285).
package net.minecraft;

public interface class_3285 {
    void method_14453(java.util.function.Consumer<class_3288> profileAdder); // register
}
