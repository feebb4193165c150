// Stand-in for the game's ModelTransformation (intermediary class_809).
package net.minecraft;

public class class_809 {
    public final class_804 field_4303; // ground
    public final class_804 field_4317; // firstPersonRightHand
    public final class_804 field_4320; // gui
    public final class_804 field_4305; // fixed

    public class_809(class_804 ground, class_804 firstPersonRightHand, class_804 gui, class_804 fixed) {
        this.field_4303 = ground;
        this.field_4317 = firstPersonRightHand;
        this.field_4320 = gui;
        this.field_4305 = fixed;
    }

    public class_804 method_3503(class_811 mode) { // getTransformation
        return switch (mode) {
            case field_4318 -> field_4303;
            // Unlike the game, which keeps a separate left-hand transform, both first-person modes
            // share the right-hand one here, and the third-person and head modes get identity.
            case field_4322, field_4321 -> field_4317;
            case field_4317 -> field_4320;
            case field_4319 -> field_4305;
            default -> class_804.field_4284;
        };
    }
}
