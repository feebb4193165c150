// Stand-in for the game's ModelOverrideList (intermediary class_806): no overrides in the stand-in.
package net.minecraft;

public class class_806 {
    public static final class_806 field_4292 = new class_806(); // EMPTY
}
