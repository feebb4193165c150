// Stand-in for the game's ParticleTypes (intermediary class_2398).
package net.minecraft;

public class class_2398 {
    public static class_2400 field_11208; // ENCHANTED_HIT*
    public static class_2400 field_11220; // TOTEM_OF_UNDYING*
}
