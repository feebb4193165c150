// Stand-in for the game's DamageSources (intermediary class_8109).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48802(class_1657 player) { return class_1282.playerAttack(player); } // playerAttack
}
