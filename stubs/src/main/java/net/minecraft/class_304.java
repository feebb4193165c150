// Stand-in for the game's KeyBinding (intermediary class_304). Key presses come from standin.Host.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Every key binding (game options' and registered ones), as the game's KEYS_BY_ID. */
    public static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final String category;
    public int boundKey;
    public final boolean mouseButton;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this(translationKey, code, category, false);
    }

    private class_304(String translationKey, int code, String category, boolean mouseButton) {
        this.translationKey = translationKey;
        this.boundKey = code;
        this.category = category;
        this.mouseButton = mouseButton;
        ALL.add(this);
    }

    static class_304 mouse(String translationKey, int button, String category) {
        return new class_304(translationKey, button, category, true);
    }

    public boolean method_1434() { return pressed; } // isPressed
    public boolean method_1417(int keyCode, int scanCode) { return !mouseButton && boundKey == keyCode; } // matchesKey

    // wasPressed: consumes one queued press
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    // The game's static onKeyPressed / setKeyPressed for a key (or mouse button) code.
    public static void onKey(int code, boolean mouse, boolean down) {
        for (class_304 k : ALL) {
            if (k.boundKey != code || k.mouseButton != mouse) continue;
            if (down && !k.pressed) k.timesPressed++;
            k.pressed = down;
        }
    }
}
