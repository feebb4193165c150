// Stand-in for the game's TickManager (intermediary class_8921).
package net.minecraft;

public class class_8921 {
    private float tickRate = 20f;

    public float method_54748() { return tickRate; } // getTickRate
}
