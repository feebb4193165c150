// Stand-in for the game's StatusEffectSpriteManager (intermediary class_4074).
package net.minecraft;

public class class_4074 {
    // getSprite(effect): the mob_effect atlas sprite named after the effect
    public class_1058 method_18663(class_6880<class_1291> effect) {
        if (effect instanceof class_6880.class_6883<class_1291> ref) return new class_1058(ref.method_40237().method_29177());
        return new class_1058(class_2960.method_60656("missingno"));
    }
}
