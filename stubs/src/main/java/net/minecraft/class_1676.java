// Stand-in for the game's ProjectileEntity (intermediary class_1676).
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1937 world) {
        super(world);
        this.width = 0.5f;
        this.height = 0.5f;
    }

    public class_1297 method_24921() { return owner; } // getOwner
}
