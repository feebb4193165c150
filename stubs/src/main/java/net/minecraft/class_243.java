// Stand-in for the game's Vec3d (intermediary class_243).
package net.minecraft;

public class class_243 {
    public double field_1350; // z
    public double field_1351; // y
    public double field_1352; // x
    public double method_1033() { return 0.0; } // length
}
