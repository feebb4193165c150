// Stand-in for the game's EntityAttachments (intermediary class_9066).
package net.minecraft;

public class class_9066 {
    private final class_1297 entity;

    class_9066(class_1297 entity) {
        this.entity = entity;
    }

    // getPointNullable(type, index, yaw): the name tag sits just above the entity's height
    public class_243 method_55675(class_9064 type, int index, float yaw) {
        if (index != 0) return null;
        return type == class_9064.field_47745 ? new class_243(0, entity.method_17682() + 0.5, 0) : new class_243(0, entity.method_17682(), 0);
    }
}
