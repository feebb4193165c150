// Stand-in for the game's Box (intermediary class_238).
package net.minecraft;

public class class_238 {
    public double field_1320; // maxX
    public double field_1321; // minZ
    public double field_1322; // minY
    public double field_1323; // minX
    public double field_1324; // maxZ
    public double field_1325; // maxY
    public class_238 method_989(double arg0, double arg1, double arg2) { return null; } // offset
}
