package zenvera.x_x.util;

import zenvera.x_x.mixin.FallingBlockEntityAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;

/**
 * Anvil kill effect: a client-only falling anvil dropped onto the victim. This class moves it
 * itself (the entity has no gravity of its own), so the fall does not depend on client physics;
 * on landing it plays the anvil landing sound, bursts anvil break particles and is removed.
 */
public final class KillEffectAnvilUtil {
    /** Client-only entity ids count down from here, clear of server ids and the other effects'. */
    private static int nextEntityId = -2_000_000;
    private static final double DROP_HEIGHT = 6.0D;
    /** Vanilla falling-block gravity and drag per tick. */
    private static final double GRAVITY = 0.04D;
    private static final double DRAG = 0.98D;
    /** Safety net: an anvil still falling after this many ticks is removed anyway. */
    private static final int MAX_TICKS = 100;
    private static final List<FallingAnvil> ANVILS = new ArrayList<>();

    private KillEffectAnvilUtil() {
    }

    public static boolean hasActiveAnvils() {
        return !ANVILS.isEmpty();
    }

    public static void spawn(class_310 client, class_1309 victim) {
        class_638 world = client.field_1687;
        double x = victim.method_23317();
        double groundY = victim.method_23318();
        double z = victim.method_23321();
        class_1540 anvil = new class_1540(class_1299.field_6089, world);
        ((FallingBlockEntityAccessor) anvil).x_x$setBlockState(class_2246.field_10535.method_9564());
        anvil.method_5875(true);
        anvil.method_5814(x, groundY + DROP_HEIGHT, z);
        anvil.method_5838(nextEntityId--);
        world.method_53875(anvil);
        ANVILS.add(new FallingAnvil(world, anvil, groundY));
    }

    public static void tick(class_310 client) {
        Iterator<FallingAnvil> it = ANVILS.iterator();
        while (it.hasNext()) {
            FallingAnvil a = it.next();
            // A world change leaves the anvil behind with its world.
            if (client.field_1687 != a.world || a.entity.method_31481()) {
                it.remove();
                continue;
            }
            a.velocity = (a.velocity + GRAVITY) * DRAG;
            double y = a.entity.method_23318() - a.velocity;
            boolean landed = y <= a.groundY;
            a.entity.method_5814(a.entity.method_23317(), landed ? a.groundY : y, a.entity.method_23321());
            if (!landed && ++a.age < MAX_TICKS)
                continue;
            it.remove();
            if (landed)
                land(client, a);
            a.world.method_2945(a.entity.method_5628(), class_1297.class_5529.field_26999);
        }
    }

    private static void land(class_310 client, FallingAnvil a) {
        double x = a.entity.method_23317();
        double z = a.entity.method_23321();
        float pitch = a.world.field_9229.method_43057() * 0.1F + 0.9F;
        a.world.method_8486(x, a.groundY, z, class_3417.field_14833, class_3419.field_15245, 1.0F, pitch, false);
        class_2680 state = class_2246.field_10535.method_9564();
        client.field_1713.method_3046(class_2338.method_49637(x, a.groundY, z), state);
    }

    private static final class FallingAnvil {
        final class_638 world;
        final class_1540 entity;
        final double groundY;
        double velocity;
        int age;

        FallingAnvil(class_638 world, class_1540 entity, double groundY) {
            this.world = world;
            this.entity = entity;
            this.groundY = groundY;
        }
    }
}
