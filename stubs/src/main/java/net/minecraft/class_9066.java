// Stand-in for the game's EntityAttachments (intermediary class_9066).
package net.minecraft;

public class class_9066 {
    public class_243 method_55675(class_9064 arg0, int arg1, float arg2) { return null; } // getPointNullable
}
