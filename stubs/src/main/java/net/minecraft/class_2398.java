// Stand-in for the game's ParticleTypes (intermediary class_2398). Only the types the mod names.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11205 = new class_2400("crit"); // CRIT
    public static final class_2400 field_11208 = new class_2400("enchanted_hit"); // ENCHANTED_HIT
    public static final class_2400 field_11209 = new class_2400("damage_indicator"); // DAMAGE_INDICATOR
    public static final class_2400 field_11227 = new class_2400("sweep_attack"); // SWEEP_ATTACK
    public static final class_2400 field_11236 = new class_2400("explosion"); // EXPLOSION
    public static final class_2400 field_11220 = new class_2400("totem_of_undying"); // TOTEM_OF_UNDYING
}
