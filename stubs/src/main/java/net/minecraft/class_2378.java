// Stand-in for the game's Registry (intermediary class_2378).
package net.minecraft;

public interface class_2378<T> {
    default class_2960 method_10221(T arg0) { return null; } // getId
}
