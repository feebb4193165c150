// Stand-in for the game's PlayerListEntry (intermediary class_640).
package net.minecraft;

public class class_640 {
    public int method_2959() { return 0; } // getLatency
    public com.mojang.authlib.GameProfile method_2966() { return null; } // getProfile
}
