// Stand-in for the game's BossBarHud (intermediary class_337).
package net.minecraft;

public class class_337 {
    public void method_1796(class_332 arg0) { } // render
}
