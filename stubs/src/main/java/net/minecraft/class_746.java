// Stand-in for the game's ClientPlayerEntity (intermediary class_746).
package net.minecraft;

public class class_746 extends class_742 {
    public class_634 field_3944; // networkHandler
}
