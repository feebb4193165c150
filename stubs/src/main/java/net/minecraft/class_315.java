// Stand-in for the game's GameOptions (intermediary class_315).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Game options cut down to the HUD-hidden flag, eight key bindings, the perspective and three
 * double options. Unlike the game, nothing is loaded from or saved to an options file, and the
 * other bindings and options are absent.
 */
public class class_315 {
    public boolean field_1842; // hudHidden
    public final class_304 field_1894 = new class_304("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement"); // forwardKey
    public final class_304 field_1913 = new class_304("key.left", GLFW.GLFW_KEY_A, "key.categories.movement"); // leftKey
    public final class_304 field_1881 = new class_304("key.back", GLFW.GLFW_KEY_S, "key.categories.movement"); // backKey
    public final class_304 field_1849 = new class_304("key.right", GLFW.GLFW_KEY_D, "key.categories.movement"); // rightKey
    public final class_304 field_1903 = new class_304("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement"); // jumpKey
    public final class_304 field_1886 = class_304.mouse("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay"); // attackKey
    public final class_304 field_1904 = class_304.mouse("key.use", GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay"); // useKey
    public final class_304 field_1907 = new class_304("key.playerlist", GLFW.GLFW_KEY_TAB, "key.categories.multiplayer"); // playerListKey
    private class_5498 perspective = class_5498.field_26664;
    private final class_7172<Double> gamma = new class_7172<>(0.5);
    private final class_7172<Double> glintStrength = new class_7172<>(0.75);
    private final class_7172<Double> glintSpeed = new class_7172<>(0.5);

    // getTextBackgroundOpacity: the fallback, as "background for chat only" (the default) is on
    public float method_19343(float fallback) { return fallback; }

    public class_5498 method_31044() { return perspective; } // getPerspective
    public void method_31043(class_5498 p) { perspective = p; } // setPerspective
    public class_7172<Double> method_42473() { return gamma; } // getGamma
    public class_7172<Double> method_48581() { return glintStrength; } // getGlintStrength
    public class_7172<Double> method_48580() { return glintSpeed; } // getGlintSpeed
}
