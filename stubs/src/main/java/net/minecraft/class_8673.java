// Stand-in for the game's ClientCommonNetworkHandler (intermediary class_8673).
package net.minecraft;

public abstract class class_8673 implements class_8705 {
    public class_2535 field_45589; // connection
    public void method_52784(class_2720 arg0) { } // onResourcePackSend
}
