// Stand-in for the game's ResourcePackStatusC2SPacket (intermediary class_2856).
package net.minecraft;

public final class class_2856 implements class_2596<Object> {
    // network/packet/c2s/common/ResourcePackStatusC2SPacket$Status
  public enum class_2857 {
        field_13016, field_13017;
    }
}
