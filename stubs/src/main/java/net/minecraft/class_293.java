// Stand-in for the game's VertexFormat (intermediary class_293).
package net.minecraft;

public class class_293 {
    // client/render/VertexFormat$DrawMode
  public enum class_5596 {
        field_27377;
    }
}
