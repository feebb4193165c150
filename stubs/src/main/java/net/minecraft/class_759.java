// Stand-in for the game's HeldItemRenderer (intermediary class_759): first-person items.
package net.minecraft;

/**
 * Tracks equip progress for each hand every tick and draws each hand's held item with a view bob
 * and swing. Unlike the game, a changed stack resets progress to 0 at once instead of easing down
 * by at most 0.4 per tick, an empty hand draws no arm, and only the main hand ever swings.
 */
public class class_759 {
    private final class_310 client;
    private class_1799 field_4047 = class_1799.field_8037; // mainHand
    private class_1799 field_4048 = class_1799.field_8037; // offHand
    private float field_4043; // equipProgressMainHand
    private float field_4053; // prevEquipProgressMainHand
    private float field_4052; // equipProgressOffHand
    private float field_4051; // prevEquipProgressOffHand

    public class_759(class_310 client) {
        this.client = client;
    }

    // updateHeldItems: equip progress rises to 1; a changed stack starts over from 0
    public void method_3220() {
        field_4053 = field_4043;
        field_4051 = field_4052;
        class_746 player = client.field_1724;
        if (player == null) return;
        class_1799 main = player.method_6047(), off = player.method_6079();
        if (main != field_4047) { field_4043 = 0f; field_4047 = main; } else field_4043 = Math.min(1f, field_4043 + 0.4f);
        if (off != field_4048) { field_4052 = 0f; field_4048 = off; } else field_4052 = Math.min(1f, field_4052 + 0.4f);
    }

    // renderItem(tickDelta, matrices, vertexConsumers, player, light): the view bob, then each hand's item
    public void method_22976(float tickDelta, class_4587 matrices, class_4597.class_4598 vertexConsumers, class_746 player, int light) {
        float swing = player.field_6251;
        float pitch = player.method_36455();
        matrices.method_22903();
        matrices.method_22907(class_7833.field_40714.rotationDegrees((pitch - player.field_6004) * 0.1f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees((player.method_36454() - player.method_5705(tickDelta)) * 0.1f));
        float main = 1f - class_3532.method_16439(tickDelta, field_4053, field_4043);
        float off = 1f - class_3532.method_16439(tickDelta, field_4051, field_4052);
        method_3228(player, tickDelta, pitch, class_1268.field_5808, swing, field_4047, main, matrices, vertexConsumers, light);
        method_3228(player, tickDelta, pitch, class_1268.field_5810, 0f, field_4048, off, matrices, vertexConsumers, light);
        matrices.method_22909();
        vertexConsumers.method_22993();
    }

    // renderFirstPersonItem(player, tickDelta, pitch, hand, swingProgress, item, equipProgress, matrices, vertexConsumers, light)
    private void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item,
                             float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (item.method_7960()) return;
        boolean main = hand == class_1268.field_5808;
        matrices.method_22903();
        int side = main ? 1 : -1;
        matrices.method_46416(side * 0.56f, -0.52f + equipProgress * -0.6f, -0.72f);
        float f = class_3532.method_15374(swingProgress * swingProgress * (float) Math.PI);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(side * (45f + f * -20f)));
        client.method_1480().method_23179(item, main ? class_811.field_4322 : class_811.field_4321, !main, matrices,
                vertexConsumers, light, class_4608.field_21444, client.method_1480().method_4019(item, player.method_37908(), player, 0));
        matrices.method_22909();
    }
}
