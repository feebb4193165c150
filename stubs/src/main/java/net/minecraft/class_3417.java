// Stand-in for the game's SoundEvents (intermediary class_3417).
package net.minecraft;

public class class_3417 {
    public static class_3414 field_14931; // ITEM_TOTEM_USE*
}
