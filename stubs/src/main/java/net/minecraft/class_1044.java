// Stand-in for the game's AbstractTexture (intermediary class_1044).
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    public void close() { }
}
