// Stand-in for the game's StatusEffectSpriteManager (intermediary class_4074).
package net.minecraft;

public class class_4074 {
    public class_1058 method_18663(class_6880<class_1291> arg0) { return null; } // getSprite
}
