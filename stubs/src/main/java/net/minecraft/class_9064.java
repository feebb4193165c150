// Stand-in for the game's EntityAttachmentType (intermediary class_9064).
package net.minecraft;

public enum class_9064 {
    field_47742, // PASSENGER
    field_47743, // VEHICLE
    field_47745, // NAME_TAG
    field_47746 // WARDEN_CHEST
}
