// Stand-in for the game's BufferBuilder (intermediary class_287).
package net.minecraft;

public class class_287 implements class_4588 {
    public class_9801 method_60800() { return null; } // end
}
