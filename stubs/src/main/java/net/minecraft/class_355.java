// Stand-in for the game's PlayerListHud (intermediary class_355).
package net.minecraft;

public class class_355 {
    public class_310 field_2155; // client
    public class_2561 method_1918(class_640 arg0) { return null; } // getPlayerName
    public void method_1919(class_332 arg0, int arg1, class_269 arg2, class_266 arg3) { } // render
    public void method_1923(class_332 arg0, int arg1, int arg2, int arg3, class_640 arg4) { } // renderLatencyIcon
}
