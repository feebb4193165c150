// Stand-in for the game's ZombieEntity (intermediary class_1642).
package net.minecraft;

public class class_1642 extends class_1309 {
}
