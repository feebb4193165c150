// Stand-in for the game's EntityLike (intermediary class_5568).
package net.minecraft;

public interface class_5568 {
}
