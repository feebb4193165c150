// Stand-in for the game's DataComponentTypes (intermediary class_9334).
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9282> field_49644 = new class_9331<>() { }; // DYED_COLOR
    public static final class_9331<class_9296> field_49617 = new class_9331<>() { }; // PROFILE
}
