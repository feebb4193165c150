// Stand-in for the game's ClientConnection (intermediary class_2535): records every packet sent.
package net.minecraft;

public class class_2535 {
    public void method_10743(class_2596<?> packet) { // send
        standin.Recorder.packets.add(packet.toString());
    }
}
