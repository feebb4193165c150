// Stand-in for the game's MessageIndicator (intermediary class_7591).
package net.minecraft;

public final class class_7591 {
}
