// Stand-in for the game's BipedEntityModel<T> (intermediary class_572).
package net.minecraft;

public class class_572 {
}
