// Stand-in for the game's Window (intermediary class_1041): a real hidden GLFW window with a GL context.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

public class class_1041 {
    private final long handle;
    private int width = 854;
    private int height = 480;
    private double scaleFactor = 2;

    class_1041() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("glfwInit failed (is DISPLAY set and Xvfb running?)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(width, height, "x_x stand-in", 0, 0);
        if (handle == 0) throw new IllegalStateException("glfwCreateWindow failed");
        // GL calls need a context current on the calling (render) thread.
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
    }

    public long method_4490() { return handle; } // getHandle
    public int method_4489() { return width; } // getFramebufferWidth
    public int method_4506() { return height; } // getFramebufferHeight
    public double method_4495() { return scaleFactor; } // getScaleFactor

    // getScaledWidth / getScaledHeight: ceil(size / scale), as the game
    public int method_4486() { return (int) Math.ceil(width / scaleFactor); }
    public int method_4502() { return (int) Math.ceil(height / scaleFactor); }
}
