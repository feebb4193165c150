// Stand-in for the game's Framebuffer (intermediary class_276): the main render target.
package net.minecraft;

public class class_276 {
    // beginWrite(setViewport)
    public void method_1235(boolean setViewport) { }
}
