// Stand-in for the game's SoundEvents (intermediary class_3417). Only the events the mod names.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14931 = class_3414.method_47908(class_2960.method_60656("item.totem.use")); // ITEM_TOTEM_USE
    public static final class_3414 field_15115 = class_3414.method_47908(class_2960.method_60656("entity.player.hurt")); // ENTITY_PLAYER_HURT
    public static final class_3414 field_14969 = class_3414.method_47908(class_2960.method_60656("entity.armor_stand.place")); // ENTITY_ARMOR_STAND_PLACE
    public static final class_3414 field_15079 = class_3414.method_47908(class_2960.method_60656("entity.tnt.primed")); // ENTITY_TNT_PRIMED
    public static final class_3414 field_14833 = class_3414.method_47908(class_2960.method_60656("block.anvil.land")); // BLOCK_ANVIL_LAND
    public static final class_6880<class_3414> field_15152 = new class_6880.class_6885<>(class_3414.method_47908(class_2960.method_60656("entity.generic.explode"))); // ENTITY_GENERIC_EXPLODE (a registry entry in 1.21)
}
