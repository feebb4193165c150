// Stand-in for the game's EntityRendererFactory (intermediary class_5617).
package net.minecraft;

public interface class_5617 {
    // $Context
  public static class class_5618 {
    }
}
