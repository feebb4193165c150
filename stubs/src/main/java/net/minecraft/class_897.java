// Stand-in for the game's EntityRenderer (intermediary class_897): the base render draws the name tag.
package net.minecraft;

import org.joml.Matrix4f;

/**
 * The base render draws only a name tag, and only when the label check passes. In this stub that
 * check is false unless a subclass overrides it, while the game's default also shows a name the
 * entity asks to show, or the custom name of the targeted entity.
 */
public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676; // dispatcher
    protected float field_4673; // shadowRadius
    private final class_327 textRenderer;

    protected class_897(class_5617.class_5618 ctx) {
        this.field_4676 = ctx.method_32166();
        this.textRenderer = ctx.method_32171();
    }

    public class_327 method_3932() { return textRenderer; } // getTextRenderer

    public abstract class_2960 method_3931(T entity); // getTexture

    // hasLabel: entities with a custom name (players override)
    protected boolean method_3921(T entity) { return false; }

    // render(entity, yaw, tickDelta, matrices, vertexConsumers, light)
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light, tickDelta);
    }

    // renderLabelIfPresent(entity, text, matrices, vertexConsumers, light, tickDelta): the game's name-tag code
    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        double d = field_4676.method_23168(entity);
        if (d > 4096.0) return;
        class_243 v = entity.method_56072().method_55675(class_9064.field_47745, 0, entity.method_5705(tickDelta));
        if (v == null) return;
        boolean notSneaking = !entity.method_21751();
        matrices.method_22903();
        matrices.method_22904(v.field_1352, v.field_1351 + 0.5, v.field_1350);
        matrices.method_22907(field_4676.method_24197());
        matrices.method_22905(0.025f, -0.025f, 0.025f);
        Matrix4f matrix = matrices.method_23760().method_23761();
        float f = class_310.method_1551().field_1690.method_19343(0.25f);
        int j = (int) (f * 255f) << 24;
        class_327 tr = method_3932();
        float g = (float) (-tr.method_27525(text) / 2);
        tr.method_30882(text, g, 0f, 553648127, false, matrix, vertexConsumers,
                notSneaking ? class_327.class_6415.field_33994 : class_327.class_6415.field_33993, j, light);
        if (notSneaking) {
            tr.method_30882(text, g, 0f, -1, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, light);
        }
        matrices.method_22909();
    }
}
