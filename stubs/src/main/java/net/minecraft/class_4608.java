// Stand-in for the game's OverlayTexture (intermediary class_4608).
package net.minecraft;

public class class_4608 {
    public static int field_21444; // DEFAULT_UV
}
