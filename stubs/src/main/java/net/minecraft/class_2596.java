// Stand-in for the game's Packet (intermediary class_2596). A packet's toString() is what Recorder.packets shows.
package net.minecraft;

public interface class_2596<T> {
}
