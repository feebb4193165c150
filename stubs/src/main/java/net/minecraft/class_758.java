// Stand-in for the game's BackgroundRenderer (intermediary class_758): the frame's fog / clear colour.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_758 {
    private static float field_4034; // red
    private static float field_4033; // green
    private static float field_4032; // blue

    // renderBackground: the plains fog colour (#C0D8FF), then the clear colour is set from it
    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
        field_4034 = 0xC0 / 255f;
        field_4033 = 0xD8 / 255f;
        field_4032 = 0xFF / 255f;
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0F);
    }
}
