// Stand-in for the game's ResourcePackCompatibility (intermediary class_3281).
package net.minecraft;

public enum class_3281 {
    field_14223, // TOO_OLD
    field_14220, // TOO_NEW
    field_14224; // COMPATIBLE

    // forVersion: a pack's pack_format against the game's (34 for 1.21.1 client resources)
    static class_3281 method_14436(int packFormat) {
        return packFormat < 34 ? field_14223 : packFormat > 34 ? field_14220 : field_14224;
    }

    // isCompatible
    public boolean method_14437() { return this == field_14224; }
}
