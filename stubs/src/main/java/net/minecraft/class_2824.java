// Stand-in for the game's PlayerInteractEntityC2SPacket (intermediary class_2824), attack form only.
package net.minecraft;

/**
 * Holds only the entity id and sneaking flag, and toString gives the line the recorder keeps.
 */
public final class class_2824 implements class_2596<Object> {
    private final int entityId;
    private final boolean sneaking;

    private class_2824(int entityId, boolean sneaking) {
        this.entityId = entityId;
        this.sneaking = sneaking;
    }

    public static class_2824 method_34206(class_1297 entity, boolean playerSneaking) { // attack
        return new class_2824(entity.method_5628(), playerSneaking);
    }

    @Override
    public String toString() { return "attack " + entityId + (sneaking ? " sneaking" : ""); }
}
