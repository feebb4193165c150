// Stand-in for the game's TextureManager (intermediary class_1060).
package net.minecraft;

public class class_1060 {
    public void method_4615(class_2960 arg0) { } // destroyTexture
    public void method_4616(class_2960 arg0, class_1044 arg1) { } // registerTexture
}
