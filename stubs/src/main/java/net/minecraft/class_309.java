// Stand-in for the game's Keyboard (intermediary class_309): key events from standin.Host.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_309 {
    private final class_310 client;

    class_309(class_310 client) {
        this.client = client;
    }

    // onKey(window, key, scancode, action, modifiers)
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        boolean down = action != GLFW.GLFW_RELEASE;
        if (down) class_3675.PRESSED.add(key); else class_3675.PRESSED.remove(key);
        class_437 screen = client.field_1755;
        if (screen != null) {
            // key bindings don't see keys while a screen is open
            class_304.onKey(key, false, false);
            if (down) screen.method_25404(key, scancode, modifiers);
            else screen.method_16803(key, scancode, modifiers);
        } else {
            class_304.onKey(key, false, down);
        }
    }

    // onChar(window, codePoint, modifiers)
    public void method_1457(long window, int codePoint, int modifiers) {
        class_437 screen = client.field_1755;
        if (screen != null) screen.method_25400((char) codePoint, modifiers);
    }
}
