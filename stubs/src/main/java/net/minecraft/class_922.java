// Stand-in for the game's LivingEntityRenderer (intermediary class_922): records the entity with its texture.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M> extends class_897<T> {
    protected final List<class_970<T, M, ?>> features = new ArrayList<>();

    protected class_922(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    // render (the generic-specialised override): "entity <id> <Class> texture=<id> hurt=<hurtTime> death=<deathTime>",
    // then the feature renderers, then the name tag
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        standin.Recorder.draws.add("entity " + entity.method_5628() + " " + entity.getClass().getSimpleName() + " texture="
                + method_3931(entity) + " hurt=" + entity.field_6235 + " death=" + entity.field_6213);
        for (class_970<T, M, ?> feature : features) {
            feature.method_17157(matrices, vertexConsumers, light, entity, 0f, 0f, tickDelta, entity.field_6012 + tickDelta, 0f, 0f);
        }
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    protected boolean method_3921(T entity) { return method_4055(entity); }

    // hasLabel: not for the camera entity; others when the HUD is shown
    protected boolean method_4055(T entity) {
        class_310 client = class_310.method_1551();
        return !client.field_1690.field_1842 && entity != client.field_1724;
    }
}
