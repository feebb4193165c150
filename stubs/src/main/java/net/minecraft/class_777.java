// Stand-in for the game's BakedQuad (intermediary class_777): a model face, known by the side it faces.
package net.minecraft;

public class class_777 {
    private final class_2350 face;

    public class_777(class_2350 face) {
        this.face = face;
    }

    public class_2350 method_3358() { return face; } // getFace
}
