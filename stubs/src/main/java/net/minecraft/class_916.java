// Stand-in for the game's ItemEntityRenderer (intermediary class_916).
package net.minecraft;

/**
 * Draws a dropped item as up to five bobbing, spinning copies of its model, then the base label.
 * Unlike the game, 3D copies get no random depth offset. Flat copies each step back by 0.09375,
 * without the game's centring of the whole stack or its ground-scale factor.
 */
public class class_916 extends class_897<class_1542> {
    private final class_918 field_4726; // itemRenderer
    private final class_5819 field_4725 = class_5819.method_43047(); // random

    public class_916(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4726 = ctx.method_32168();
    }

    @Override
    public class_2960 method_3931(class_1542 entity) { return class_2960.method_60656("textures/atlas/blocks.png"); }

    @Override
    public void method_3936(class_1542 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_3996(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // render (the generic-specialised override): bobbing, spinning copies of the item model
    public void method_3996(class_1542 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        class_1799 stack = entity.method_6983();
        field_4725.method_43052(method_56856(stack));
        class_1087 model = field_4726.method_4019(stack, entity.method_37908(), null, entity.method_5628());
        boolean depth = model.method_4712();
        float bob = class_3532.method_15374(((float) entity.method_6985() + tickDelta) / 10f + entity.field_7203) * 0.1f + 0.1f;
        float groundScale = model.method_4709().method_3503(class_811.field_4318).field_4285.y();
        matrices.method_46416(0f, bob + 0.25f * groundScale, 0f);
        float angle = ((float) entity.method_6985() + tickDelta) / 20f + entity.field_7203;
        matrices.method_22907(class_7833.field_40716.rotation(angle));
        int count = method_56855(stack.method_7947());
        for (int i = 0; i < count; i++) {
            matrices.method_22903();
            if (i > 0) {
                float x = (field_4725.method_43057() * 2f - 1f) * 0.15f * (depth ? 1f : 0.5f);
                float y = (field_4725.method_43057() * 2f - 1f) * 0.15f * (depth ? 1f : 0.5f);
                matrices.method_46416(x, y, depth ? 0f : -0.09375f * i);
            }
            field_4726.method_23179(stack, class_811.field_4318, false, matrices, vertexConsumers, light, class_4608.field_21444, model);
            matrices.method_22909();
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    private static int method_56855(int stackSize) { // getRenderedAmount
        if (stackSize <= 1) return 1;
        if (stackSize <= 16) return 2;
        if (stackSize <= 32) return 3;
        return stackSize <= 48 ? 4 : 5;
    }

    private static int method_56856(class_1799 stack) { // getSeed
        return stack.method_7960() ? 187 : class_1792.method_7880(stack.method_7909()) + stack.method_7919();
    }
}
