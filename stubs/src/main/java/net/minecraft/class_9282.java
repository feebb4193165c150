// Stand-in for the game's DyedColorComponent (intermediary class_9282).
package net.minecraft;

public record class_9282(int comp_2384, boolean comp_2385) { // rgb, showInTooltip
    // getColor(stack, defaultColor): the dye colour with full alpha, else the default
    public static int method_57470(class_1799 stack, int defaultColor) {
        class_9282 dyed = stack.dyedColor;
        return dyed != null ? 0xFF000000 | dyed.comp_2384() : defaultColor;
    }
}
