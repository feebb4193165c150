package zenvera.x_x.util;

import java.util.ArrayDeque;

import net.minecraft.class_156;

/**
 * Clicks per second for the left and right mouse buttons, fed by MouseCpsMixin with each press.
 * Reads prune the presses older than one second, so a read costs only the presses that expired.
 */
public final class CpsTracker {
    private static final long WINDOW_MS = 1000L;
    private static final ArrayDeque<Long> LEFT = new ArrayDeque<>();
    private static final ArrayDeque<Long> RIGHT = new ArrayDeque<>();

    private CpsTracker() {
    }

    /**
     * Button 0 is left and 1 is right, as GLFW numbers them; other buttons are not counted.
     */
    public static void recordClick(int button) {
        if (button == 0) {
            LEFT.addLast(class_156.method_658());
        } else if (button == 1) {
            RIGHT.addLast(class_156.method_658());
        }
    }

    public static int getLeftCps() {
        return count(LEFT);
    }

    public static int getRightCps() {
        return count(RIGHT);
    }

    private static int count(ArrayDeque<Long> presses) {
        long oldest = class_156.method_658() - WINDOW_MS;
        while (!presses.isEmpty() && presses.peekFirst() <= oldest) {
            presses.pollFirst();
        }
        return presses.size();
    }
}
