// Stand-in for the game's ArmorStandEntity (intermediary class_1531).
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1937 world, double x, double y, double z) {
        super(world);
        this.width = 0.5f;
        this.height = 1.975f;
        method_5808(x, y, z, 0, 0);
    }
}
