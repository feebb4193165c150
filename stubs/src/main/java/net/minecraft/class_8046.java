// Stand-in for the game's Ownable (intermediary class_8046).
package net.minecraft;

public interface class_8046 {
}
