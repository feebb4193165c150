// Stand-in for the game's FallingBlockEntity (intermediary class_1540).
package net.minecraft;

public class class_1540 extends class_1297 {
    private class_2680 field_7188 = class_2680.STONE; // block (sand in the game)

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(world);
        this.width = 0.98f;
        this.height = 0.98f;
    }

}
