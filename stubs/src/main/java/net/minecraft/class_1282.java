// Stand-in for the game's DamageSource (intermediary class_1282).
package net.minecraft;

/**
 * Here the damage type is a plain string, not a registry entry.
 */
public class class_1282 {
    private final String type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(String type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public static class_1282 playerAttack(class_1657 player) { return new class_1282("player", player, player); }

    public class_1297 method_5526() { return source; } // getSource
    public class_1297 method_5529() { return attacker; } // getAttacker
}
