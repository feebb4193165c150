// Stand-in for the game's Resource (intermediary class_3298).
package net.minecraft;

public class class_3298 {
    public java.io.InputStream method_14482() { return null; } // getInputStream
}
