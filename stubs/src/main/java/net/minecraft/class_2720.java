// Stand-in for the game's ResourcePackSendS2CPacket (intermediary class_2720).
package net.minecraft;

public final class class_2720 {
    public java.util.UUID comp_2158(record accessor arg0) { return null; } // id
}
