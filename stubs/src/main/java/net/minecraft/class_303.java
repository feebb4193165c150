// Stand-in for the game's ChatHudLine (intermediary class_303).
package net.minecraft;

public final class class_303 {
}
