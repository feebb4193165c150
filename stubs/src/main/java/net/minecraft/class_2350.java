// Stand-in for the game's Direction (intermediary class_2350), in the game's order.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), // DOWN
    field_11036(0, 1, 0), // UP
    field_11043(0, 0, -1), // NORTH
    field_11035(0, 0, 1), // SOUTH
    field_11039(-1, 0, 0), // WEST
    field_11034(1, 0, 0); // EAST

    private final int offsetX, offsetY, offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public int method_10148() { return offsetX; } // getOffsetX
    public int method_10164() { return offsetY; } // getOffsetY
    public int method_10165() { return offsetZ; } // getOffsetZ
}
