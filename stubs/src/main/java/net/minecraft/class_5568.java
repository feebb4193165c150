// Stand-in for the game's EntityLike (intermediary class_5568).
package net.minecraft;

public interface class_5568 {
    int method_5628(); // getId
    java.util.UUID method_5667(); // getUuid
    class_238 method_5829(); // getBoundingBox
}
