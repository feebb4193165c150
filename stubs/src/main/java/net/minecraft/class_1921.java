// Stand-in for the game's RenderLayer (intermediary class_1921).
package net.minecraft;

/**
 * Keeps only a name, while the game's render layers also carry a vertex format, draw mode and
 * render state.
 */
public abstract class class_1921 extends class_4668 {
    private static final class_1921 GUI = new class_1921("gui") { };
    private static final class_1921 LINES = new class_1921("lines") { };

    protected class_1921(String name) {
        super(name);
    }

    public static class_1921 method_51784() { return GUI; } // getGui
    public static class_1921 method_23594() { return LINES; } // getLines
}
