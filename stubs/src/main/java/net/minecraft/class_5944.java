// Stand-in for the game's ShaderProgram (intermediary class_5944).
package net.minecraft;

public class class_5944 {
}
