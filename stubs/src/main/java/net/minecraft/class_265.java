// Stand-in for the game's VoxelShape (intermediary class_265).
package net.minecraft;

public abstract class class_265 {
    public boolean method_1110() { return false; } // isEmpty
}
