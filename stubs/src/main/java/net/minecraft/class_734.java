// Stand-in for the game's TotemParticle (intermediary class_734).
package net.minecraft;

public class class_734 extends class_708 {
    public void method_3093(int arg0) { } // setColor
}
