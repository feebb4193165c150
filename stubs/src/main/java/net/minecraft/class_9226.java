// Stand-in for the game's VersionedIdentifier (intermediary class_9226).
package net.minecraft;

public final class class_9226 {
}
