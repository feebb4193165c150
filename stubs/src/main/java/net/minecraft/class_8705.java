// Stand-in for the game's ClientCommonPacketListener (intermediary class_8705).
package net.minecraft;

public interface class_8705 {
}
