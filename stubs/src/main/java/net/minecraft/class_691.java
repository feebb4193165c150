// Stand-in for the game's ExplosionLargeParticle (intermediary class_691).
package net.minecraft;

public class class_691 extends class_703 {
}
