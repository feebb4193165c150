// Stand-in for the game's ComponentType (intermediary class_9331): the key of an item stack component.
package net.minecraft;

public interface class_9331<T> {
}
