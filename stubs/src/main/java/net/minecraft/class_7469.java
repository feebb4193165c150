// Stand-in for the game's MessageSignatureData (intermediary class_7469).
package net.minecraft;

public final class class_7469 {
}
