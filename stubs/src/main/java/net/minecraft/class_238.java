// Stand-in for the game's Box (intermediary class_238).
package net.minecraft;

/**
 * Only sorts the corners and offsets; the game's Box also tests intersections and grows or
 * shrinks.
 */
public class class_238 {
    public final double field_1323; // minX
    public final double field_1322; // minY
    public final double field_1321; // minZ
    public final double field_1320; // maxX
    public final double field_1325; // maxY
    public final double field_1324; // maxZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2); field_1322 = Math.min(y1, y2); field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2); field_1325 = Math.max(y1, y2); field_1324 = Math.max(z1, z2);
    }

    public class_238 method_989(double x, double y, double z) { // offset
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }
}
