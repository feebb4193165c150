package zenvera.x_x.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_8685;

/**
 * Client-only practice dummy. The client never applies damage itself, so hits are simulated here:
 * health is set directly, a lethal hit pops an off-hand totem if there is one, and otherwise the
 * dummy dies through onDeath, which carries the kill to the kill effects.
 */
public class FakePlayerEntity extends class_745 {
    /**
     * Hits inside the first half of the 20-tick invulnerability window are ignored; vanilla would
     * still let a stronger hit through.
     */
    private static final int HURT_COOLDOWN_TICKS = 20;
    private static final int HURT_ANIMATION_TICKS = 10;

    private boolean spawnedWithTotem;
    private double anchorX, anchorY, anchorZ;
    private float anchorYaw, anchorPitch;

    public FakePlayerEntity(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    public void setSpawnedWithTotem(boolean spawnedWithTotem) {
        this.spawnedWithTotem = spawnedWithTotem;
    }

    public boolean wasSpawnedWithTotem() {
        return spawnedWithTotem;
    }

    public void setAnchor(double x, double y, double z, float yaw, float pitch) {
        anchorX = x;
        anchorY = y;
        anchorZ = z;
        anchorYaw = yaw;
        anchorPitch = pitch;
        snapToAnchor();
    }

    /** Puts position, previous position, rotation and velocity back to the anchor. */
    public void snapToAnchor() {
        method_5808(anchorX, anchorY, anchorZ, anchorYaw, anchorPitch);
        method_5847(anchorYaw);
        method_5636(anchorYaw);
        method_18799(class_243.field_1353);
    }

    /**
     * There is no player-list entry for the fake UUID, so the skin comes from the profile's own
     * textures (copied from the local player).
     */
    @Override
    public class_8685 method_52814() {
        return class_310.method_1551().method_1582().method_52862(method_7334());
    }

    public void applyClientHit(class_1657 attacker) {
        if (!method_5805() || field_6008 > HURT_COOLDOWN_TICKS / 2)
            return;
        float damage = Math.max(1.0F, (float) attacker.method_45325(class_5134.field_23721));
        class_1282 source = attacker.method_48923().method_48802(attacker);
        // Read by getAttacker, which the kill credit checks.
        method_6015(attacker);
        field_6008 = HURT_COOLDOWN_TICKS;
        field_6235 = HURT_ANIMATION_TICKS;
        field_6254 = HURT_ANIMATION_TICKS;

        float health = method_6032() - damage;
        if (health > 0.0F) {
            method_6033(health);
            playLocalSound(class_3417.field_15115);
            return;
        }
        if (method_6079().method_31574(class_1802.field_8288)) {
            // Vanilla's totem: consumed, health back to 1, particles and the totem sound.
            method_5673(class_1304.field_6171, class_1799.field_8037);
            method_6033(1.0F);
            class_310.method_1551().field_1713.method_3051(this, class_2398.field_11220, 30);
            playLocalSound(class_3417.field_14931);
            return;
        }
        method_6033(0.0F);
        playLocalSound(method_6002());
        method_6078(source);
    }

    private void playLocalSound(class_3414 sound) {
        method_37908().method_8486(method_23317(), method_23318(), method_23321(), sound, class_3419.field_15248,
                1.0F, 1.0F, false);
    }
}
