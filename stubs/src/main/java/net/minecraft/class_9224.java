// Stand-in for the game's ResourcePackInfo (intermediary class_9224).
package net.minecraft;

public final class class_9224 {
}
