// Stand-in for the game's ClientPlayerInteractionManager (intermediary class_636).
package net.minecraft;

public class class_636 {
    private final class_310 client;
    private final class_634 networkHandler;
    private class_1934 gameMode = class_1934.field_9215;

    public class_636(class_310 client, class_634 networkHandler) {
        this.client = client;
        this.networkHandler = networkHandler;
    }

    // attackEntity: the attack packet, then (not in spectator) the hit lands on the target
    public void method_2918(class_1657 player, class_1297 target) {
        networkHandler.method_52787(class_2824.method_34206(target, player.method_5715()));
        if (gameMode != class_1934.field_9219) {
            player.method_7324(target);
            player.method_7350();
        }
    }

    public class_1934 method_2920() { return gameMode; } // getCurrentGameMode
}
