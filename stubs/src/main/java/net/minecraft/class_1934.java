// Stand-in for the game's GameMode (intermediary class_1934).
package net.minecraft;

public enum class_1934 {
    field_9219, field_9220;
}
