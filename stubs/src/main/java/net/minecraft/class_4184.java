// Stand-in for the game's Camera (intermediary class_4184).
package net.minecraft;

public class class_4184 {
    public class_243 method_19326() { return null; } // getPos
    public class_5636 method_19334() { return null; } // getSubmersionType
}
