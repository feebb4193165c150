// Stand-in for the game's DamageParticle (intermediary class_657).
package net.minecraft;

public class class_657 extends class_703 {
}
