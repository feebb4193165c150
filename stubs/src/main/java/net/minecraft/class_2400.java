// Stand-in for the game's SimpleParticleType (intermediary class_2400).
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(String path) {
        super(class_2960.method_60656(path));
    }

    public class_2400 method_10295() { return this; }
}
