// Stand-in for the game's ItemRenderer (intermediary class_918): records each item model it renders.
package net.minecraft;

import org.joml.Vector3f;

public class class_918 {
    public static final class_2960 field_43086 = class_2960.method_60656("textures/misc/enchanted_glint_entity.png"); // ENTITY_ENCHANTMENT_GLINT
    public static final class_2960 field_43087 = class_2960.method_60656("textures/misc/enchanted_glint_item.png"); // ITEM_ENCHANTMENT_GLINT

    // getModel(stack, world, entity, seed): the item's model (item/<path>)
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return new class_1087.Item(class_2960.method_60655(id.method_12836(), "item/" + id.method_12832()), false);
    }

    // renderItem(stack, mode, leftHanded, matrices, vertexConsumers, light, overlay, model)
    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers,
                             int light, int overlay, class_1087 model) {
        if (stack.method_7960()) return;
        matrices.method_22903();
        model.method_4709().method_3503(mode).method_23075(leftHanded, matrices);
        matrices.method_46416(-0.5f, -0.5f, -0.5f);
        // items take the item glint (texturing scale 8) in every mode; 0.16 is the armour/entity glint
        if (!stack.enchantments.isEmpty()) class_4668.method_23517(8f);
        method_23182(model, stack, light, overlay, matrices, vertexConsumers.method_23500(class_1921.method_51784()));
        matrices.method_22909();
    }

    // renderBakedItemModel(model, stack, light, overlay, matrices, vertices):
    // "itemModel <itemId> model=<model> at=x,y,z quads=N size=S" (the model origin after the matrices, the
    // quads drawn, the model's scale on screen)
    private void method_23182(class_1087 model, class_1799 stack, int light, int overlay, class_4587 matrices, class_4588 vertices) {
        Vector3f p = matrices.method_23760().method_23761().transformPosition(0.5f, 0.5f, 0.5f, new Vector3f());
        int quads = model.method_4707(null, null, class_5819.method_43047()).size();
        float size = matrices.method_23760().method_23761().getScale(new Vector3f()).x;
        standin.Recorder.draws.add(String.format("itemModel %s model=%s at=%.3f,%.3f,%.3f quads=%d size=%.3f%s", class_7923.field_41178.method_10221(stack.method_7909()),
                model, p.x, p.y, p.z, quads, size, stack.enchantments.isEmpty() ? "" : " glint"));
    }
}
