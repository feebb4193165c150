// Stand-in for the game's VertexConsumer (intermediary class_4588).
package net.minecraft;

public interface class_4588 {
    default class_4588 method_22915(float arg0, float arg1, float arg2, float arg3) { return null; } // color
    default class_4588 method_56824(class_4587.class_4665 arg0, float arg1, float arg2, float arg3) { return null; } // vertex
    default class_4588 method_60831(class_4587.class_4665 arg0, float arg1, float arg2, float arg3) { return null; } // normal
}
