// Stand-in for the game's SweepAttackParticle (intermediary class_645).
package net.minecraft;

public class class_645 extends class_703 {
}
