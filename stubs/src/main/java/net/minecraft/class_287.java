// Stand-in for the game's BufferBuilder (intermediary class_287): collects positions and colours.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops normals, which the game keeps for LINES, and each vertex stays white unless coloured.
 */
public class class_287 implements class_4588 {
    final class_293.class_5596 drawMode;
    final List<float[]> positions = new ArrayList<>();
    final List<Integer> colors = new ArrayList<>();

    public class_287(class_293.class_5596 drawMode) {
        this.drawMode = drawMode;
    }

    public class_4588 method_22912(float x, float y, float z) {
        positions.add(new float[]{x, y, z});
        colors.add(0xFFFFFFFF);
        return this;
    }

    public class_4588 method_39415(int argb) {
        if (!colors.isEmpty()) colors.set(colors.size() - 1, argb);
        return this;
    }

    public class_4588 method_22914(float x, float y, float z) { return this; }

    public class_9801 method_60800() { return new class_9801(this); } // end
}
