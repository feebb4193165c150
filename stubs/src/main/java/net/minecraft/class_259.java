// Stand-in for the game's VoxelShapes (intermediary class_259).
package net.minecraft;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(null) { };
    private static final class_265 FULL = new class_265(new class_238(0, 0, 0, 1, 1, 1)) { };

    public static class_265 method_1077() { return EMPTY; } // empty
    public static class_265 method_1073() { return FULL; } // fullCube
}
