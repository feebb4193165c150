// Stand-in for the game's ResourcePackStatusC2SPacket (intermediary class_2856).
package net.minecraft;

public record class_2856(java.util.UUID comp_2164, class_2857 comp_2165) implements class_2596<Object> { // id, status
    @Override
    public String toString() { return "ResourcePackStatus " + comp_2164 + " " + comp_2165.name(); }

    // Status
    public enum class_2857 {
        field_13017, // SUCCESSFULLY_LOADED
        field_13018, // DECLINED
        field_13015, // FAILED_DOWNLOAD
        field_13016, // ACCEPTED
        field_47704, // DOWNLOADED
        field_47705, // INVALID_URL
        field_47706, // FAILED_RELOAD
        field_47707 // DISCARDED
    }
}
