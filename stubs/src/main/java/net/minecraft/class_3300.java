// Stand-in for the game's ResourceManager (intermediary class_3300).
package net.minecraft;

public interface class_3300 extends class_5912 {
    default java.util.Optional<class_3298> method_14486(class_2960 arg0) { return null; } // getResource
}
