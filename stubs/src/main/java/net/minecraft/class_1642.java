// Stand-in for the game's ZombieEntity (intermediary class_1642).
package net.minecraft;

public class class_1642 extends class_1309 {
    public class_1642(class_1937 world) {
        super(world);
        this.width = 0.6f;
        this.height = 1.95f;
    }
}
