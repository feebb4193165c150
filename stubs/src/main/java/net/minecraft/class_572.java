// Stand-in for the game's BipedEntityModel (intermediary class_572).
package net.minecraft;

public class class_572<T extends class_1309> {
}
