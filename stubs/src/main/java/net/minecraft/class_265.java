// Stand-in for the game's VoxelShape (intermediary class_265): one box or nothing.
package net.minecraft;

public abstract class class_265 {
    protected final class_238 box;

    protected class_265(class_238 box) {
        this.box = box;
    }

    public boolean method_1110() { return box == null; } // isEmpty
    public java.util.List<class_238> method_1090() { return box == null ? java.util.List.of() : java.util.List.of(box); } // getBoundingBoxes
}
