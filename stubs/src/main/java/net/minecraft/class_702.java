// Stand-in for the game's ParticleManager (intermediary class_702): makes the particle for each type (so the
// particle mixins run) and records it in Recorder.particles; emitters spawn 16 particles a tick, as the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    private final List<class_703> particles = new ArrayList<>();
    private final List<Object[]> emitters = new ArrayList<>();

    // addParticle(effect, x, y, z, vx, vy, vz): created by createParticle, then added
    public class_703 method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_703 p = method_3055(effect, x, y, z, vx, vy, vz);
        method_3058(p);
        standin.Recorder.particles.add(p.describe(effect));
        return p;
    }

    // createParticle(effect, x, y, z, vx, vy, vz): the particle class for the type, as the factories make it
    private class_703 method_3055(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_638 world = class_310.method_1551().field_1687;
        class_2396<?> type = effect.method_10295();
        class_703 p;
        if (type == class_2398.field_11205 || type == class_2398.field_11208 || type == class_2398.field_11209) {
            p = new class_657(world, x, y, z, vx, vy, vz);
        } else if (type == class_2398.field_11227) {
            p = new class_645(world, x, y, z, vx);
        } else if (type == class_2398.field_11236) {
            p = new class_691(world, x, y, z, vx);
        } else if (type == class_2398.field_11220) {
            p = new class_734(world, x, y, z, vx, vy, vz);
        } else {
            p = new class_703(world, x, y, z, vx, vy, vz) { };
        }
        return p;
    }

    // addBlockBreakParticles(pos, state): recorded as one line, "blockBreak <state> x,y,z"
    public void method_3046(class_2338 pos, class_2680 state) {
        standin.Recorder.particles.add("blockBreak " + state + " " + pos);
    }

    public void method_3058(class_703 particle) { particles.add(particle); } // addParticle(particle)

    // addEmitter(entity, effect, maxAge)
    public void method_3051(class_1297 entity, class_2394 effect, int maxAge) {
        emitters.add(new Object[]{entity, effect, maxAge, 0});
        standin.Recorder.particles.add("emitter " + effect.method_10295() + " entity=" + entity.method_5628() + " ticks=" + maxAge);
    }

    public void method_3057() { // tick
        for (Object[] em : new ArrayList<>(emitters)) {
            class_1297 e = (class_1297) em[0];
            int age = (int) em[3];
            class_5819 r = e.method_59922();
            for (int i = 0; i < 16; i++) {
                double dx = r.method_43057() * 2 - 1, dy = r.method_43057() * 2 - 1, dz = r.method_43057() * 2 - 1;
                if (dx * dx + dy * dy + dz * dz > 1) continue;
                method_3056((class_2394) em[1], e.method_23317() + dx * e.method_17681() / 4, e.method_23323(0.5) + dy * e.method_17682() / 4,
                        e.method_23321() + dz * e.method_17681() / 4, dx, dy + 0.2, dz);
            }
            em[3] = age + 1;
            if (age + 1 >= (int) em[2]) emitters.remove(em);
        }
        particles.removeIf(p -> { p.method_3070(); return !p.method_3086(); });
    }
}
