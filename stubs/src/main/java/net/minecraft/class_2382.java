// Stand-in for the game's Vec3i (intermediary class_2382).
package net.minecraft;

public class class_2382 {
}
