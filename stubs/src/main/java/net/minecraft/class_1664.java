// Stand-in for the game's PlayerModelPart (intermediary class_1664).
package net.minecraft;

public enum class_1664 {
    field_7559;
}
