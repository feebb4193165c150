// Stand-in for the game's ResourceFactory (intermediary class_5912).
package net.minecraft;

public interface class_5912 {
}
