package zenvera.x_x.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

/**
 * Armour stand kill effect: a client-only armour stand at the victim wearing its head (the
 * victim's player head, or a zombie head), which rises and spins until its lifetime ends. It goes
 * away early on a world change or when the local player punches it.
 */
public final class KillEffectArmorStandUtil {
    /** Client-only entity ids count down from here, clear of server ids and the other effects'. */
    private static int nextEntityId = -1_000_000;
    private static final int LIFETIME_TICKS = 60;
    private static final double RISE_PER_TICK = 0.05D;
    private static final float SPIN_PER_TICK = 12.0F;
    private static final List<Stand> STANDS = new ArrayList<>();

    private KillEffectArmorStandUtil() {
    }

    public static boolean hasActiveStands() {
        return !STANDS.isEmpty();
    }

    /**
     * Kill credit is tracked for players (the fake player too) and zombies, the victims the effects
     * serve. Armour stands, these effect stands included, can be hit but never count as kills.
     */
    public static boolean isTrackableKillVictim(class_1309 victim) {
        return victim instanceof class_1657 || victim instanceof class_1642;
    }

    public static void spawnForPlayerKill(class_310 client, class_1657 victim) {
        class_1799 head = new class_1799(class_1802.field_8575);
        head.method_57379(class_9334.field_49617, new class_9296(victim.method_7334()));
        spawn(client, victim, head);
    }

    public static void spawnForZombieKill(class_310 client, class_1309 victim) {
        spawn(client, victim, new class_1799(class_1802.field_8470));
    }

    private static void spawn(class_310 client, class_1309 victim, class_1799 head) {
        class_638 world = client.field_1687;
        class_1531 stand = new class_1531(world, victim.method_23317(), victim.method_23318(), victim.method_23321());
        // It floats on this class's tick, not on gravity.
        stand.method_5875(true);
        stand.method_36456(victim.method_36454());
        stand.method_5673(class_1304.field_6169, head);
        stand.method_5838(nextEntityId--);
        world.method_53875(stand);
        // The sound of placing an armour stand, as the item does.
        world.method_8486(stand.method_23317(), stand.method_23318(), stand.method_23321(), class_3417.field_14969,
                class_3419.field_15245, 0.75F, 0.8F, false);
        STANDS.add(new Stand(world, stand));
    }

    public static void tick(class_310 client) {
        Iterator<Stand> it = STANDS.iterator();
        while (it.hasNext()) {
            Stand s = it.next();
            if (client.field_1687 != s.world || s.entity.method_31481()) {
                it.remove();
                continue;
            }
            if (++s.age >= LIFETIME_TICKS) {
                it.remove();
                s.world.method_2945(s.entity.method_5628(), class_1297.class_5529.field_26999);
                continue;
            }
            class_1531 e = s.entity;
            e.method_5814(e.method_23317(), e.method_23318() + RISE_PER_TICK, e.method_23321());
            e.method_36456(e.method_36454() + SPIN_PER_TICK);
        }
    }

    /** Only this class's stands react; any other attacked entity is ignored. */
    public static void tryRemoveOnHit(class_1297 target) {
        Iterator<Stand> it = STANDS.iterator();
        while (it.hasNext()) {
            Stand s = it.next();
            if (s.entity == target) {
                it.remove();
                s.world.method_2945(s.entity.method_5628(), class_1297.class_5529.field_26999);
                return;
            }
        }
    }

    private static final class Stand {
        final class_638 world;
        final class_1531 entity;
        int age;

        Stand(class_638 world, class_1531 entity) {
            this.world = world;
            this.entity = entity;
        }
    }
}
