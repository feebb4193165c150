// Stand-in for the game's ProjectileEntity (intermediary class_1676).
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private class_1297 owner;

    protected class_1676(class_1937 world) {
        super(world);
        this.width = 0.5f;
        this.height = 0.5f;
    }

    public void method_7432(class_1297 owner) { this.owner = owner; } // setOwner
    public class_1297 method_24921() { return owner; } // getOwner
}
