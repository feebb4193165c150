// Stand-in for the game's ItemEntity (intermediary class_1542).
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;
    private int itemAge;
    public final float field_7203; // uniqueOffset

    /**
     * Starts at rest; the game gives a new item a small random velocity.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        this.width = 0.25f;
        this.height = 0.25f;
        this.stack = stack;
        this.field_7203 = method_59922().method_43057() * (float) Math.PI * 2f;
        method_5808(x, y, z, 0, 0);
    }

    public class_1799 method_6983() { return stack; } // getStack
    public int method_6985() { return itemAge; } // getItemAge

    @Override
    public void method_5773() {
        super.method_5773();
        itemAge++;
    }
}
