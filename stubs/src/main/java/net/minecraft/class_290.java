// Stand-in for the game's VertexFormats (intermediary class_290).
package net.minecraft;

public class class_290 {
    public static final class_293 field_29337 = new class_293("lines"); // LINES
    public static final class_293 field_1576 = new class_293("position_color"); // POSITION_COLOR
    public static final class_293 field_1585 = new class_293("position_tex"); // POSITION_TEXTURE
}
