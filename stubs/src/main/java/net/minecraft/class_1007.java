// Stand-in for the game's PlayerEntityRenderer (intermediary class_1007).
package net.minecraft;

public class class_1007 extends class_922<class_742, class_572<class_742>> {
    private final class_979<class_742, class_572<class_742>> elytra = new class_979<>();

    public class_1007(class_5617.class_5618 ctx) {
        super(ctx);
        features.add(new class_970<>(new class_572<>(), new class_572<>()));
    }

    @Override
    public class_2960 method_3931(class_742 entity) { return method_4216(entity); }

    // getTexture (the generic-specialised override): the player's skin
    public class_2960 method_4216(class_742 player) { return player.method_52814().comp_1626(); }

    @Override
    public void method_4054(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_4054(player, yaw, tickDelta, matrices, vertexConsumers, light);
        elytra.method_17161(matrices, vertexConsumers, light, player, 0f, 0f, tickDelta, player.field_6012 + tickDelta, 0f, 0f);
        // cape layer: drawn when the skin textures have a cape and the cape part is shown
        class_8685 skin = player.method_52814();
        if (skin.comp_1627() != null && player.method_7348(class_1664.field_7559)) {
            standin.Recorder.draws.add("cape " + player.method_5628() + " " + skin.comp_1627());
        }
    }
}
