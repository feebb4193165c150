// Stand-in for the game's DirectoryResourcePack (intermediary class_3259).
package net.minecraft;

public class class_3259 implements class_3262 {
}
