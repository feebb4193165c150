// Stand-in for the game's Items (intermediary class_1802). Only a few items, registered in Registries.ITEM.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", 0); // AIR
    public static final class_1792 field_8288 = register("totem_of_undying", 0); // TOTEM_OF_UNDYING
    public static final class_1792 field_8802 = register("diamond_sword", 1561); // DIAMOND_SWORD
    public static final class_1792 field_8805 = register("diamond_helmet", 363); // DIAMOND_HELMET
    public static final class_1792 field_8058 = register("diamond_chestplate", 528); // DIAMOND_CHESTPLATE
    public static final class_1792 field_8348 = register("diamond_leggings", 495); // DIAMOND_LEGGINGS
    public static final class_1792 field_8285 = register("diamond_boots", 429); // DIAMOND_BOOTS
    public static final class_1792 field_8833 = register("elytra", 432); // ELYTRA
    public static final class_1792 field_8577 = register("leather_chestplate", 80); // LEATHER_CHESTPLATE
    public static final class_1792 field_8575 = register("player_head", 0); // PLAYER_HEAD
    public static final class_1792 field_8470 = register("zombie_head", 0); // ZOMBIE_HEAD
    public static final class_1792 field_17519 = register("carved_pumpkin", 0); // CARVED_PUMPKIN

    private static class_1792 register(String path, int maxDamage) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(path), new class_1792(maxDamage));
    }
}
