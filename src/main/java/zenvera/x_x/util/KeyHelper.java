/*
 * Turns the int key values stored for bindings into a mouse test, a button number and a display
 * name. mouseButton and fromMouseButton apply the same subtraction from MOUSE_BASE, so each undoes
 * the other, and name relies on isMouse to split mouse values from keyboard codes.
 */
package zenvera.x_x.util;

import zenvera.x_x.module.Module;

import org.lwjgl.glfw.GLFW;

/**
 * Key ints hold either a GLFW key code (-1..348) or a mouse button encoded as MOUSE_BASE - button,
 * a range no GLFW key uses and far from Module.KEY_NONE.
 */
public final class KeyHelper {
    private static final int MOUSE_BASE = -100;
    /**
     * GLFW_MOUSE_BUTTON_LAST is 7, so eight buttons are encoded, taking keys -100 down to -107.
     */
    private static final int MOUSE_BUTTONS = GLFW.GLFW_MOUSE_BUTTON_LAST + 1;

    private KeyHelper() {
    }

    public static boolean isMouse(int key) {
        // Example: -100 is button 0 and -107 is button 7; -108 is not a mouse key.
        return key <= MOUSE_BASE && key > MOUSE_BASE - MOUSE_BUTTONS;
    }

    public static int mouseButton(int key) {
        // Only meaningful when isMouse holds: key -102 gives button 2.
        return MOUSE_BASE - key;
    }

    public static int fromMouseButton(int button) {
        return MOUSE_BASE - button;
    }

    public static String name(int key) {
        // Tested before any range, so the unbound value always reads "None".
        if (key == Module.KEY_NONE)
            return "None";
        if (isMouse(key)) {
            switch (mouseButton(key)) {
                case 0: return "LMB";
                case 1: return "RMB";
                case 2: return "MMB";
                // Buttons from 3 up are shown one-based: key -103, button 3, reads "Mouse 4".
                default: return "Mouse " + (mouseButton(key) + 1);
            }
        }
        // GLFW codes of printable keys are their ASCII characters
        if (key >= GLFW.GLFW_KEY_SPACE && key <= GLFW.GLFW_KEY_GRAVE_ACCENT)
            return key == GLFW.GLFW_KEY_SPACE ? "Space" : String.valueOf((char) key);
        // F-keys count from F1: GLFW_KEY_F3 minus GLFW_KEY_F1 plus one gives "F3".
        if (key >= GLFW.GLFW_KEY_F1 && key <= GLFW.GLFW_KEY_F25)
            return "F" + (key - GLFW.GLFW_KEY_F1 + 1);
        if (key >= GLFW.GLFW_KEY_KP_0 && key <= GLFW.GLFW_KEY_KP_9)
            return "Numpad " + (key - GLFW.GLFW_KEY_KP_0);
        switch (key) {
            case GLFW.GLFW_KEY_ESCAPE: return "Escape";
            case GLFW.GLFW_KEY_ENTER: return "Enter";
            case GLFW.GLFW_KEY_TAB: return "Tab";
            case GLFW.GLFW_KEY_BACKSPACE: return "Backspace";
            case GLFW.GLFW_KEY_INSERT: return "Insert";
            case GLFW.GLFW_KEY_DELETE: return "Delete";
            case GLFW.GLFW_KEY_RIGHT: return "Right";
            case GLFW.GLFW_KEY_LEFT: return "Left";
            case GLFW.GLFW_KEY_DOWN: return "Down";
            case GLFW.GLFW_KEY_UP: return "Up";
            case GLFW.GLFW_KEY_PAGE_UP: return "Page Up";
            case GLFW.GLFW_KEY_PAGE_DOWN: return "Page Down";
            case GLFW.GLFW_KEY_HOME: return "Home";
            case GLFW.GLFW_KEY_END: return "End";
            case GLFW.GLFW_KEY_CAPS_LOCK: return "Caps Lock";
            case GLFW.GLFW_KEY_LEFT_SHIFT: return "Left Shift";
            case GLFW.GLFW_KEY_LEFT_CONTROL: return "Left Ctrl";
            case GLFW.GLFW_KEY_LEFT_ALT: return "Left Alt";
            case GLFW.GLFW_KEY_RIGHT_SHIFT: return "Right Shift";
            case GLFW.GLFW_KEY_RIGHT_CONTROL: return "Right Ctrl";
            case GLFW.GLFW_KEY_RIGHT_ALT: return "Right Alt";
            // Codes with no name above, such as the other keypad keys, fall back to their number.
            default: return "Key " + key;
        }
    }
}
