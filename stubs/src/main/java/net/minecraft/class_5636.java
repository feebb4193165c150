// Stand-in for the game's CameraSubmersionType (intermediary class_5636).
package net.minecraft;

public enum class_5636 {
    field_27885, field_27886, field_27888;
}
