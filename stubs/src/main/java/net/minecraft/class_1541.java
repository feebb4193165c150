// Stand-in for the game's TntEntity (intermediary class_1541).
package net.minecraft;

public class class_1541 extends class_1297 {
    private int fuse = 80;

    /**
     * Ignores igniter, which the game keeps as causing entity.
     */
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        super(world);
        this.width = 0.98f;
        this.height = 0.98f;
        method_5808(x, y, z, 0, 0);
    }

    public void method_6967(int fuse) { this.fuse = fuse; } // setFuse

    @Override
    public void method_5773() {
        super.method_5773();
        if (--fuse <= 0) method_5650(class_5529.field_26999);
    }
}
