// Stand-in for the game's ScoreboardObjective (intermediary class_266).
package net.minecraft;

public class class_266 {
}
