// Stand-in for the game's ModelTransformationMode (intermediary class_811).
package net.minecraft;

public enum class_811 {
    field_4318;
}
