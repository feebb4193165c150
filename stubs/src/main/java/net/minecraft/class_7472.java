// Stand-in for the game's CommandExecutionC2SPacket (intermediary class_7472).
package net.minecraft;

public record class_7472(String comp_808) implements class_2596<Object> { // command
    @Override
    public String toString() { return "command " + comp_808; }
}
