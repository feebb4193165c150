// Stand-in for the game's Entity (intermediary class_1297): position, rotation, size and id; no physics.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private double x, y, z;
    public double field_6014; // prevX
    public double field_5969; // prevZ
    private float yaw, pitch;
    public float field_5982; // prevYaw
    public float field_6004; // prevPitch
    private class_243 velocity = class_243.field_1353;
    private boolean onGround = true;
    private boolean sneaking;
    private class_5529 removalReason;
    private int fireTicks;
    private class_4050 pose = class_4050.field_18076;
    protected float width = 0.6f, height = 1.8f;
    public int field_6012; // age
    public int field_6008; // timeUntilRegen
    private final class_5819 random = class_5819.method_43047();
    private class_2561 customName;
    private class_268 team;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() { return world; } // getWorld
    public int method_5628() { return id; } // getId
    public void method_5838(int id) { this.id = id; } // setId
    public UUID method_5667() { return uuid; } // getUuid
    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43470(getClass().getSimpleName()); } // getName
    public class_2561 method_5476() { // getDisplayName: the name behind its team's prefix, as the game decorates it
        return team == null ? method_5477() : team.method_1144().method_27661().method_10852(method_5477());
    }
    public class_268 method_5781() { return team; } // getScoreboardTeam
    public void setTeam(class_268 team) { this.team = team; } // what joining a scoreboard team does

    public double method_23317() { return x; } // getX
    public double method_23318() { return y; } // getY
    public double method_23321() { return z; } // getZ
    public class_243 method_19538() { return new class_243(x, y, z); } // getPos
    public double method_23323(double heightScale) { return y + height * heightScale; } // getBodyY
    public class_243 method_33571() { return new class_243(x, y + method_5751(), z); } // getEyePos
    public float method_5751() { return height * 0.85f; } // getStandingEyeHeight
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPosition

    // refreshPositionAndAngles(x, y, z, yaw, pitch): also resets the previous position
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        field_6014 = x; field_5969 = z;
        this.yaw = yaw; this.pitch = pitch;
        field_5982 = yaw; field_6004 = pitch;
    }

    public float method_36454() { return yaw; } // getYaw
    public float method_36455() { return pitch; } // getPitch
    public void method_36456(float yaw) { this.yaw = yaw; } // setYaw
    public void method_36457(float pitch) { this.pitch = pitch; } // setPitch
    public void method_5847(float headYaw) { } // setHeadYaw (living entities keep it)
    public void method_5636(float bodyYaw) { } // setBodyYaw (living entities keep it)
    public void method_5875(boolean noGravity) { } // setNoGravity (no physics here)
    public class_8109 method_48923() { return new class_8109(); } // getDamageSources
    public float method_5705(float tickDelta) { return tickDelta == 1f ? yaw : class_3532.method_16439(tickDelta, field_5982, yaw); } // getYaw(tickDelta)

    // getRotationVec(tickDelta): unit vector the entity looks along
    public class_243 method_5828(float tickDelta) {
        float p = pitch * 0.017453292f, yw = -yaw * 0.017453292f;
        float h = class_3532.method_15362(yw), i = class_3532.method_15374(yw), j = class_3532.method_15362(p), k = class_3532.method_15374(p);
        return new class_243(i * j, -k, h * j);
    }

    public class_243 method_18798() { return velocity; } // getVelocity
    public void method_18799(class_243 v) { velocity = v; } // setVelocity
    public boolean method_24828() { return onGround; } // isOnGround
    public boolean method_5765() { return false; } // hasVehicle
    public boolean method_21751() { return sneaking; } // isSneaky
    public boolean method_5715() { return sneaking; } // isSneaking
    public boolean method_7325() { return false; } // isSpectator
    public boolean method_5805() { return !method_31481(); } // isAlive
    public boolean method_31481() { return removalReason != null; } // isRemoved
    public void method_31745(class_5529 reason) { if (removalReason == null) removalReason = reason; } // setRemoved
    public void method_5650(class_5529 reason) { method_31745(reason); } // remove
    public boolean method_5809() { return fireTicks > 0; } // isOnFire
    public boolean method_5767() { return false; } // isInvisible
    public void method_20803(int ticks) { fireTicks = ticks; } // setFireTicks
    public class_4050 method_18376() { return pose; } // getPose
    public float method_17681() { return width; } // getWidth
    public float method_17682() { return height; } // getHeight
    public class_238 method_5829() { return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); } // getBoundingBox
    public class_5819 method_59922() { return random; } // getRandom
    public class_5455 method_56673() { return world.method_30349(); } // getRegistryManager
    public class_9066 method_56072() { return new class_9066(this); } // getAttachments

    public boolean method_5643(class_1282 source, float amount) { return false; } // damage
    public void method_5711(byte status) { } // handleStatus

    public void method_5773() { // tick: keeps the previous position/rotation for interpolation
        field_6014 = x; field_5969 = z;
        field_5982 = yaw; field_6004 = pitch;
        field_6012++;
        if (fireTicks > 0) fireTicks--;
    }

    // RemovalReason
    public enum class_5529 {
        field_26998, // KILLED
        field_26999, // DISCARDED
        field_27000, // UNLOADED_TO_CHUNK
        field_27001, // UNLOADED_WITH_PLAYER
        field_27002 // CHANGED_DIMENSION
    }
}
