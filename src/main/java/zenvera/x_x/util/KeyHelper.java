package zenvera.x_x.util;

import zenvera.x_x.module.Module;

/**
 * Key ints hold either a GLFW key code (-1..348) or a mouse button encoded as MOUSE_BASE - button,
 * a range no GLFW key uses and far from Module.KEY_NONE.
 */
public final class KeyHelper {
    private static final int MOUSE_BASE = -100;
    private static final int MOUSE_BUTTONS = 8; // GLFW_MOUSE_BUTTON_LAST + 1

    private KeyHelper() {
    }

    public static boolean isMouse(int key) {
        return key <= MOUSE_BASE && key > MOUSE_BASE - MOUSE_BUTTONS;
    }

    public static int mouseButton(int key) {
        return MOUSE_BASE - key;
    }

    public static int fromMouseButton(int button) {
        return MOUSE_BASE - button;
    }

    public static String name(int key) {
        if (key == Module.KEY_NONE)
            return "None";
        if (isMouse(key)) {
            switch (mouseButton(key)) {
                case 0: return "LMB";
                case 1: return "RMB";
                case 2: return "MMB";
                default: return "Mouse " + (mouseButton(key) + 1);
            }
        }
        // GLFW codes of printable keys are their ASCII characters
        if (key >= 32 && key <= 96)
            return key == 32 ? "Space" : String.valueOf((char) key);
        if (key >= 290 && key <= 314)
            return "F" + (key - 289);
        if (key >= 320 && key <= 329)
            return "Numpad " + (key - 320);
        switch (key) {
            case 256: return "Escape";
            case 257: return "Enter";
            case 258: return "Tab";
            case 259: return "Backspace";
            case 260: return "Insert";
            case 261: return "Delete";
            case 262: return "Right";
            case 263: return "Left";
            case 264: return "Down";
            case 265: return "Up";
            case 266: return "Page Up";
            case 267: return "Page Down";
            case 268: return "Home";
            case 269: return "End";
            case 280: return "Caps Lock";
            case 340: return "Left Shift";
            case 341: return "Left Ctrl";
            case 342: return "Left Alt";
            case 344: return "Right Shift";
            case 345: return "Right Ctrl";
            case 346: return "Right Alt";
            default: return "Key " + key;
        }
    }
}
