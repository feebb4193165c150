// Stand-in for the game's InGameOverlayRenderer (intermediary class_4603).
package net.minecraft;

public class class_4603 {
    public static void method_23069(class_310 arg0, class_4587 arg1) { } // renderUnderwaterOverlay
    public static void method_23070(class_310 arg0, class_4587 arg1) { } // renderFireOverlay
}
