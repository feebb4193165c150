// Stand-in for the game's Mouse (intermediary class_312): mouse buttons, position and scroll from standin.Host.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    private double x;
    private double y;

    class_312(class_310 client) {
        this.client = client;
    }

    public double method_1603() { return x; } // getX (window pixels)
    public double method_1604() { return y; } // getY

    // onMouseButton(window, button, action, mods): with a screen open the screen gets the click in GUI
    // coordinates, otherwise the bound key (attack/use) is pressed.
    public void method_1601(long window, int button, int action, int mods) {
        boolean down = action == org.lwjgl.glfw.GLFW.GLFW_PRESS;
        class_437 screen = client.field_1755;
        if (screen != null) {
            double s = client.method_22683().method_4495();
            if (down) screen.method_25402(x / s, y / s, button);
            else screen.method_25406(x / s, y / s, button);
            class_304.onKey(button, true, false);
        } else {
            class_304.onKey(button, true, down);
        }
    }

    // onCursorPos(window, x, y)
    public void method_1600(long window, double x, double y) {
        this.x = x;
        this.y = y;
    }

    // onMouseScroll(window, horizontal, vertical)
    public void method_1598(long window, double horizontal, double vertical) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            double s = client.method_22683().method_4495();
            screen.method_25401(x / s, y / s, horizontal, vertical);
        }
    }
}
