// Stand-in for the game's InputUtil (intermediary class_3675): key state as set by standin.Host.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    public static final Set<Integer> PRESSED = new HashSet<>();

    // isKeyPressed(windowHandle, key)
    public static boolean method_15987(long handle, int key) {
        return PRESSED.contains(key);
    }
}
