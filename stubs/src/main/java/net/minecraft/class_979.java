// Stand-in for the game's ElytraFeatureRenderer (intermediary class_979).
package net.minecraft;

public class class_979<T extends class_1309, M> {
    // render: draws the elytra of an entity wearing one in the chest slot
    public void method_17161(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
                             float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        class_1799 chest = entity.method_6118(class_1304.field_6174);
        if (!chest.method_7960() && chest.method_7909() == class_1802.field_8833) {
            standin.Recorder.draws.add("elytra " + entity.method_5628());
        }
    }
}
