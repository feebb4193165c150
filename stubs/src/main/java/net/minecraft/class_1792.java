// Stand-in for the game's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792 method_8389() { return this; }
    public static int method_7880(class_1792 item) { return class_7923.field_41178.method_10206(item); } // getRawId

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }
}
