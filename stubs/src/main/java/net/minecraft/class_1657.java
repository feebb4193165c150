// Stand-in for the game's PlayerEntity (intermediary class_1657).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public float method_7279() { return 0f; } // getAttackCooldownProgressPerTick
    public com.mojang.authlib.GameProfile method_7334() { return null; } // getGameProfile
    public boolean method_7348(class_1664 arg0) { return false; } // isPartVisible
}
