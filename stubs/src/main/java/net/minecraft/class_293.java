// Stand-in for the game's VertexFormat (intermediary class_293).
package net.minecraft;

public class class_293 {
    private final String name;

    public class_293(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }

    // DrawMode
    public enum class_5596 {
        field_27377, // LINES
        field_29344, // LINE_STRIP
        field_27379, // TRIANGLES
        field_27382 // QUADS
    }
}
