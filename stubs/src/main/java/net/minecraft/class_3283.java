// Stand-in for the game's ResourcePackManager (intermediary class_3283).
package net.minecraft;

public class class_3283 {
    public java.util.List<class_3262> method_29211() { return null; } // createResourcePacks
}
