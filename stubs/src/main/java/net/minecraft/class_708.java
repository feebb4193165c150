// Stand-in for the game's AnimatedParticle (intermediary class_708).
package net.minecraft;

public abstract class class_708 extends class_703 {
    protected class_708(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_3093(int rgb) { // setColor(int)
        method_3084(((rgb >> 16) & 255) / 255f, ((rgb >> 8) & 255) / 255f, (rgb & 255) / 255f);
    }
}
