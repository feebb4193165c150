// Stand-in for the game's Transformation (intermediary class_804).
package net.minecraft;

public class class_804 {
    public org.joml.Vector3f field_4285; // scale
}
