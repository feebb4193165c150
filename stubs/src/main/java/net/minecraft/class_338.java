// Stand-in for the game's ChatHud (intermediary class_338).
package net.minecraft;

public class class_338 {
    public void method_1815(class_303 arg0) { } // addVisibleMessage
    public void method_44811(class_2561 arg0, class_7469 arg1, class_7591 arg2) { } // addMessage
}
