// Stand-in for the game's Screen (intermediary class_437).
package net.minecraft;

public abstract class class_437 {
}
