// Stand-in for the game's VertexFormats (intermediary class_290).
package net.minecraft;

public class class_290 {
    public static class_293 field_29337; // LINES
}
