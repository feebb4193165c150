// Stand-in for the game's ClientWorld (intermediary class_638): the entities and the time of day.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_638 extends class_1937 {
    private final class_310 client;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final class_269 scoreboard = new class_269();

    public class_638(class_310 client) {
        this.client = client;
    }

    public boolean method_8608() { return true; }
    public class_269 method_8428() { return scoreboard; } // getScoreboard

    public void method_53875(class_1297 entity) { // addEntity (replaces one with the same id)
        class_1297 old = entities.put(entity.method_5628(), entity);
        if (old != null && old != entity) old.method_31745(class_1297.class_5529.field_26999);
    }

    public void method_2945(int id, class_1297.class_5529 reason) { // removeEntity
        class_1297 e = entities.remove(id);
        if (e != null) e.method_31745(reason);
    }

    public class_1297 method_8469(int id) { return entities.get(id); } // getEntityById
    public Iterable<class_1297> method_18112() { return new ArrayList<>(entities.values()); } // getEntities

    private boolean daylightCycle = true;

    // setTimeOfDay: a negative time (from the server's time packet) means the daylight cycle is off
    public void method_8435(long timeOfDay) {
        daylightCycle = timeOfDay >= 0L;
        this.timeOfDay = Math.abs(timeOfDay);
    }

    // tick + tickEntities: time advances, each entity ticks, removed ones leave the world
    public void method_8441() {
        time++;
        if (daylightCycle) method_8435(timeOfDay + 1L); // tickTime: the day advances through setTimeOfDay
        for (class_1297 e : method_18112()) {
            if (!e.method_31481()) e.method_5773();
            if (e.method_31481()) entities.remove(e.method_5628(), e);
        }
    }

    // addParticle: handed to the particle manager, as the world renderer does
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        client.field_1713.method_3056(effect, x, y, z, vx, vy, vz);
    }
}
