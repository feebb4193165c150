// Stand-in for the game's EntityAttribute (intermediary class_1320): the attribute and its default value.
package net.minecraft;

public class class_1320 {
    private final double fallback;

    public class_1320(double fallback) {
        this.fallback = fallback;
    }

    public double method_6118() { return fallback; } // getDefaultValue
}
