// Stand-in for the game's Blocks (intermediary class_2246). Only the blocks the mod names.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10535 = new class_2248("minecraft:anvil"); // ANVIL
}
