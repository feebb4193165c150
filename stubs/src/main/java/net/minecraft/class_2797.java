// Stand-in for the game's ChatMessageC2SPacket (intermediary class_2797).
package net.minecraft;

public record class_2797(String comp_945) implements class_2596<Object> { // chatMessage
    @Override
    public String toString() { return "chat " + comp_945; }
}
