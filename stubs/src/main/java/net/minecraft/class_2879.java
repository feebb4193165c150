// Stand-in for the game's HandSwingC2SPacket (intermediary class_2879).
package net.minecraft;

public record class_2879(class_1268 comp_2879) implements class_2596<Object> {
    @Override
    public String toString() { return "swing " + comp_2879.name(); }
}
