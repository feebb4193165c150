// Stand-in for the game's ResourceType (intermediary class_3264).
package net.minecraft;

public enum class_3264 {
    field_14188;
}
