// Stand-in for the game's Items (intermediary class_1802). Only a few items, registered in Registries.ITEM.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air"); // AIR
    public static final class_1792 field_8288 = register("totem_of_undying"); // TOTEM_OF_UNDYING
    public static final class_1792 field_8802 = register("diamond_sword"); // DIAMOND_SWORD
    public static final class_1792 field_8805 = register("diamond_helmet"); // DIAMOND_HELMET
    public static final class_1792 field_8058 = register("diamond_chestplate"); // DIAMOND_CHESTPLATE
    public static final class_1792 field_8348 = register("diamond_leggings"); // DIAMOND_LEGGINGS
    public static final class_1792 field_8285 = register("diamond_boots"); // DIAMOND_BOOTS
    public static final class_1792 field_8833 = register("elytra"); // ELYTRA
    public static final class_1792 field_8577 = register("leather_chestplate"); // LEATHER_CHESTPLATE
    public static final class_1792 field_8575 = register("player_head"); // PLAYER_HEAD
    public static final class_1792 field_8470 = register("zombie_head"); // ZOMBIE_HEAD
    public static final class_1792 field_17519 = register("carved_pumpkin"); // CARVED_PUMPKIN

    private static class_1792 register(String path) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(path), new class_1792());
    }
}
