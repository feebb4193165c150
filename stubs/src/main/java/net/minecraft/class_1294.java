// Stand-in for the game's StatusEffects (intermediary class_1294). A few effects, as registry entries.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5904 = entry("speed", class_4081.field_18271, 3402751); // SPEED
    public static final class_6880<class_1291> field_5899 = entry("poison", class_4081.field_18272, 8889187); // POISON

    private static class_6880<class_1291> entry(String path, class_4081 category, int color) {
        class_1291 effect = new class_1291(category, color);
        return new class_6880.class_6883<>(class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("mob_effect")),
                class_2960.method_60656(path)), effect);
    }
}
