package zenvera.x_x.util;

import zenvera.x_x.module.impl.KillEffectsModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_638;

/**
 * TNT kill effect: a client-only primed TNT at the victim that "explodes" after the module's fuse
 * time. A client TNT only discards itself when its fuse ends, so the explosion sound and particles
 * are played here, on this class's own tick (KillEffectsUtil does not tick it).
 */
public final class KillEffectTntUtil {
    /** Client-only entity ids count down from here, clear of server ids and the fake player's. */
    private static int nextEntityId = -3_000_000;
    private static final int EXPLOSION_PARTICLES = 12;
    private static final List<PendingTnt> PENDING = new ArrayList<>();
    private static boolean tickRegistered;

    private KillEffectTntUtil() {
    }

    public static void spawn(class_310 client, class_1309 victim) {
        KillEffectsModule module = KillEffectsModule.get();
        class_638 world = client.field_1687;
        double x = victim.method_23317();
        double y = victim.method_23318();
        double z = victim.method_23321();
        // Sound Only skips the TNT and its fuse: the explosion is heard at once.
        if (module.isTntSoundOnly()) {
            playExplosionSound(world, x, y, z);
            return;
        }

        int fuse = module.getTntFuseTicks();
        class_1541 tnt = new class_1541(world, x, y, z, null);
        tnt.method_6967(fuse);
        tnt.method_5838(nextEntityId--);
        world.method_53875(tnt);
        world.method_8486(x, y, z, class_3417.field_15079, class_3419.field_15245, 1.0F, 1.0F, false);
        PENDING.add(new PendingTnt(world, tnt, fuse));
        if (!tickRegistered) {
            tickRegistered = true;
            ClientTickEvents.START_CLIENT_TICK.register(KillEffectTntUtil::tick);
        }
    }

    private static void tick(class_310 client) {
        Iterator<PendingTnt> it = PENDING.iterator();
        while (it.hasNext()) {
            PendingTnt pending = it.next();
            // A world change drops the effect along with the old world.
            if (client.field_1687 != pending.world) {
                it.remove();
                continue;
            }
            if (--pending.ticksLeft > 0)
                continue;
            it.remove();
            class_1541 tnt = pending.tnt;
            pending.world.method_2945(tnt.method_5628(), class_1297.class_5529.field_26999);
            explode(client, pending.world, tnt.method_23317(), tnt.method_23318(), tnt.method_23321());
        }
    }

    private static void explode(class_310 client, class_638 world, double x, double y, double z) {
        playExplosionSound(world, x, y, z);
        class_5819 random = world.field_9229;
        // The particles are built here, synchronously, so the context flag covers each one and the
        // explosion particle mixin applies the Particle Size setting.
        KillEffectTntParticleContext.setActive(true);
        try {
            client.field_1713.method_3056(class_2398.field_11236, x, y + 0.5D, z, 1.0D, 0.0D, 0.0D);
            for (int i = 1; i < EXPLOSION_PARTICLES; i++) {
                double dx = (random.method_43058() - random.method_43058()) * 2.0D;
                double dy = (random.method_43058() - random.method_43058()) * 2.0D;
                double dz = (random.method_43058() - random.method_43058()) * 2.0D;
                client.field_1713.method_3056(class_2398.field_11236, x + dx, y + 0.5D + dy, z + dz, 1.0D, 0.0D, 0.0D);
            }
        } finally {
            KillEffectTntParticleContext.setActive(false);
        }
    }

    private static void playExplosionSound(class_638 world, double x, double y, double z) {
        class_5819 random = world.field_9229;
        // Same volume and pitch spread as a vanilla explosion.
        float pitch = (1.0F + (random.method_43057() - random.method_43057()) * 0.2F) * 0.7F;
        world.method_8486(x, y, z, class_3417.field_15152.comp_349(), class_3419.field_15245, 4.0F, pitch,
                false);
    }

    private static final class PendingTnt {
        final class_638 world;
        final class_1541 tnt;
        int ticksLeft;

        PendingTnt(class_638 world, class_1541 tnt, int ticksLeft) {
            this.world = world;
            this.tnt = tnt;
            this.ticksLeft = ticksLeft;
        }
    }
}
