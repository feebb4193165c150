// Stand-in for the game's AnimatedParticle (intermediary class_708).
package net.minecraft;

public abstract class class_708 extends class_703 {
}
