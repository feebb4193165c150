// Stand-in for the game's ArmorFeatureRenderer (intermediary class_970): records each armour piece drawn.
package net.minecraft;

public class class_970<T extends class_1309, M, A extends class_572<T>> {
    private final A innerModel;
    private final A outerModel;

    public class_970(A innerModel, A outerModel) {
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    // render(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch)
    public void method_17157(class_4587 matrices, class_4597 vertexConsumers, int light, class_1309 entity, float limbAngle,
                             float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6174, light, outerModel);
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6172, light, innerModel);
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6166, light, outerModel);
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6169, light, outerModel);
    }

    // renderArmor: armour items only; dyeable (leather) ones take their dye colour
    private void method_4169(class_4587 matrices, class_4597 vertexConsumers, class_1309 entity, class_1304 slot, int light, class_572 model) {
        class_1799 stack = entity.method_6118(slot);
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        int cut = path.lastIndexOf('_');
        // Which items count as armour is read here from the suffix of the item's id, and the
        // texture path from its prefix, unlike the game, which checks for an armour item and takes
        // its textures from the armour material.
        if (cut < 0 || !java.util.Set.of("helmet", "chestplate", "leggings", "boots").contains(path.substring(cut + 1))) return;
        String material = path.substring(0, cut);
        int color = material.equals("leather") ? class_9282.method_57470(stack, -6265536) : -1;
        int layer = slot == class_1304.field_6172 ? 2 : 1;
        method_23192(matrices, vertexConsumers, light, model, color,
                class_2960.method_60656("textures/models/armor/" + material + "_layer_" + layer + ".png"));
    }

    // renderArmorParts(matrices, vertexConsumers, light, model, color, texture): "armor <texture> #AARRGGBB"
    private void method_23192(class_4587 matrices, class_4597 vertexConsumers, int light, class_572 model, int color, class_2960 texture) {
        // Only a text line is recorded, where the game draws the model with this texture and
        // colour.
        standin.Recorder.draws.add("armor " + texture + " " + String.format("#%08X", color));
    }
}
