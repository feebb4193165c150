// Stand-in for the game's ClientCommonNetworkHandler (intermediary class_8673).
package net.minecraft;

public abstract class class_8673 {
    protected final class_2535 field_45589; // connection

    protected class_8673(class_310 client, class_2535 connection) {
        this.field_45589 = connection;
    }

    public void method_52787(class_2596<?> packet) { field_45589.method_10743(packet); } // sendPacket

    // onResourcePackSend: the stand-in has nothing to download; it accepts the pack as the game does
    // after the (auto-confirmed) prompt.
    public void method_52784(class_2720 packet) {
        field_45589.method_10743(new class_2856(packet.comp_2158(), class_2856.class_2857.field_13016));
    }
}
