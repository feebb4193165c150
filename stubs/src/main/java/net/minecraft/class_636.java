// Stand-in for the game's ClientPlayerInteractionManager (intermediary class_636).
package net.minecraft;

public class class_636 {
    public void method_2918(class_1657 arg0, class_1297 arg1) { } // attackEntity
    public class_1934 method_2920() { return null; } // getCurrentGameMode
}
