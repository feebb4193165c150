// Stand-in for the game's VersionedIdentifier (intermediary class_9226).
package net.minecraft;

public record class_9226(String comp_2336, String comp_2337, String comp_2338) { // namespace, id, version
}
