// Stand-in for the game's ResourcePackPosition (intermediary class_9225).
package net.minecraft;

public final class class_9225 {
}
