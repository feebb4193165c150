// Stand-in for the game's BlockState (intermediary class_2680).
package net.minecraft;

/**
 * Built from an id string and an air flag here, not from a block.
 */
public class class_2680 extends class_4970.class_4971 {
    public static final class_2680 AIR = new class_2680("minecraft:air", true);
    public static final class_2680 STONE = new class_2680("minecraft:stone", false);

    public class_2680(String id, boolean air) {
        super(id, air);
    }
}
