// Stand-in for the game's EntityAttributes (intermediary class_5134). Only the attributes the mod names.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23721 = new class_6880.class_6885<>(new class_1320(1.0)); // GENERIC_ATTACK_DAMAGE
}
