// Stand-in for the game's BuiltBuffer (intermediary class_9801).
package net.minecraft;

public class class_9801 {
}
