// Stand-in for the game's ClientCommonPacketListener (intermediary class_8705).
package net.minecraft;

public interface class_8705 {
    void method_52784(class_2720 packet); // onResourcePackSend
}
