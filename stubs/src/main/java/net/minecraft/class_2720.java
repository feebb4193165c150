// Stand-in for the game's ResourcePackSendS2CPacket (intermediary class_2720).
package net.minecraft;

public record class_2720(java.util.UUID comp_2158, String comp_2159, String comp_2160, boolean comp_2161, java.util.Optional<class_2561> comp_2162) {
    // id, url, hash, required, prompt
}
