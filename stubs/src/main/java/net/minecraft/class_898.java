// Stand-in for the game's EntityRenderDispatcher (intermediary class_898).
package net.minecraft;

import org.joml.Quaternionf;

/**
 * Looks up a renderer by entity class, building the renderers lazily on the first lookup. It draws
 * that renderer, then fire and optional hitbox lines, all inside one pushed, camera-relative
 * matrix. Unlike the game, other entity kinds get no renderer, and hitboxes skip the
 * reduced-debug-info check and show only the box edges.
 */
public class class_898 {
    private final class_310 client;
    private class_1007 playerRenderer;
    private class_916 itemRenderer;
    private class_922<class_1309, Object> livingRenderer;
    public boolean field_4681; // renderHitboxes
    public class_4184 field_4686; // camera

    public class_898(class_310 client) {
        this.client = client;
    }

    private void init() {
        if (playerRenderer != null) return;
        class_5617.class_5618 ctx = new class_5617.class_5618(this, client.method_1480(), client.field_1772);
        playerRenderer = new class_1007(ctx);
        itemRenderer = new class_916(ctx);
        livingRenderer = new class_922<>(ctx) {
            public class_2960 method_3931(class_1309 entity) {
                return class_2960.method_60656("textures/entity/" + entity.getClass().getSimpleName().toLowerCase() + ".png");
            }
        };
    }

    // getRenderer(entity); null for entities the stand-in draws nothing for
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        init();
        if (entity instanceof class_742) return (class_897<? super T>) (Object) playerRenderer;
        if (entity instanceof class_1542) return (class_897<? super T>) (Object) itemRenderer;
        if (entity instanceof class_1309) return (class_897<? super T>) (Object) livingRenderer;
        return null;
    }

    public void method_3941(class_1937 world, class_4184 camera, class_1297 target) { field_4686 = camera; } // configure

    // render(entity, x, y, z, yaw, tickDelta, matrices, vertexConsumers, light)
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                   class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        if (renderer != null) renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        if (entity.method_5809()) method_23165(matrices, vertexConsumers, entity, method_24197());
        if (field_4681 && !entity.method_5767()) {
            method_3956(matrices, vertexConsumers.method_23500(class_1921.method_23594()), entity, tickDelta, 1f, 1f, 1f);
        }
        matrices.method_22909();
    }

    // renderFire: "fire <entityId>"
    private void method_23165(class_4587 matrices, class_4597 vertexConsumers, class_1297 entity, Quaternionf rotation) {
        standin.Recorder.draws.add("fire " + entity.method_5628());
    }

    // renderHitbox(matrices, vertices, entity, tickDelta, red, green, blue): the box edges as lines
    private static void method_3956(class_4587 matrices, class_4588 vertices, class_1297 entity, float tickDelta, float red, float green, float blue) {
        class_238 b = entity.method_5829().method_989(-entity.method_23317(), -entity.method_23318(), -entity.method_23321());
        double[][] c = {{b.field_1323, b.field_1322, b.field_1321}, {b.field_1320, b.field_1325, b.field_1324}};
        class_4587.class_4665 e = matrices.method_23760();
        for (int axis = 0; axis < 3; axis++) {
            for (int i = 0; i < 4; i++) {
                double[] p = new double[3], q = new double[3];
                int u = (axis + 1) % 3, w = (axis + 2) % 3;
                p[axis] = c[0][axis]; q[axis] = c[1][axis];
                p[u] = q[u] = c[i & 1][u];
                p[w] = q[w] = c[(i >> 1) & 1][w];
                vertices.method_56824(e, (float) p[0], (float) p[1], (float) p[2]).method_22915(red, green, blue, 1f).method_60831(e, 0f, 1f, 0f);
                vertices.method_56824(e, (float) q[0], (float) q[1], (float) q[2]).method_22915(red, green, blue, 1f).method_60831(e, 0f, 1f, 0f);
            }
        }
    }

    // getSquaredDistanceToCamera
    public double method_23168(class_1297 entity) {
        class_243 cam = field_4686 != null ? field_4686.method_19326() : client.field_1724.method_33571();
        return cam.method_1025(entity.method_19538());
    }

    /**
     * Returns identity, while the game returns the camera's rotation, so name tags and fire here
     * do not turn to face the viewer.
     */
    public Quaternionf method_24197() { return new Quaternionf(); } // getRotation
}
