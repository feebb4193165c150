// Stand-in for the game's BuiltBuffer (intermediary class_9801).
package net.minecraft;

public class class_9801 {
    final class_287 builder;

    class_9801(class_287 builder) {
        this.builder = builder;
    }
}
