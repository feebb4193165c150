// Stand-in for the game's Scoreboard (intermediary class_269).
package net.minecraft;

public class class_269 {
}
