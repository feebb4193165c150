// Stand-in for the game's BlockPos (intermediary class_2338).
package net.minecraft;

/**
 * Offers only floored construction and single-step offsets, without the game's long packing or
 * mutable form.
 */
public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    // ofFloored(x, y, z)
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    // offset(direction)
    public class_2338 method_10093(class_2350 dir) {
        return new class_2338(method_10263() + dir.method_10148(), method_10264() + dir.method_10164(), method_10260() + dir.method_10165());
    }
}
