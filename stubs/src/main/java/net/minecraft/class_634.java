// Stand-in for the game's ClientPlayNetworkHandler (intermediary class_634).
package net.minecraft;

public class class_634 extends class_8673 {
    public class_640 method_2871(java.util.UUID arg0) { return null; } // getPlayerListEntry
    public void method_45729(String arg0) { } // sendChatMessage
    public void method_45730(String arg0) { } // sendChatCommand
    public class_2535 method_48296() { return null; } // getConnection
}
