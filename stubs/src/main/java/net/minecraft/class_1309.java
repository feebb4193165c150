// Stand-in for the game's LivingEntity (intermediary class_1309): health, hurt/death timers, swing, equipment,
// status effects. The stand-in world applies damage itself (there is no server).
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private float health = 20f;
    public int field_6213; // deathTime
    public int field_6235; // hurtTime
    public int field_6254; // maxHurtTime
    public float field_6251; // handSwingProgress
    public float field_6283; // bodyYaw
    public boolean field_6252; // handSwinging
    public int field_6279; // handSwingTicks
    private class_1282 recentDamageSource;
    private class_1309 attacker;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    protected class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() { return health; } // getHealth
    public void method_6033(float health) { this.health = class_3532.method_15363(health, 0f, method_6063()); } // setHealth
    public float method_6063() { return 20f; } // getMaxHealth
    @Override
    public boolean method_5805() { return !method_31481() && health > 0f; } // isAlive

    // damage: applies the hit (hurt timer, attacker, death); false when dead or removed
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805() || amount <= 0) return false;
        recentDamageSource = source;
        if (source.method_5529() instanceof class_1309 living) attacker = living;
        field_6254 = 10;
        field_6235 = 10;
        method_6033(health - amount);
        if (health <= 0f) method_6078(source);
        return true;
    }

    // handleStatus: 2 = hurt (timers), 3 = death
    @Override
    public void method_5711(byte status) {
        if (status == 2) {
            field_6254 = 10;
            field_6235 = 10;
        } else if (status == 3) {
            method_6033(0f);
        }
    }

    public void method_6078(class_1282 source) { } // onDeath

    // updatePostDeath: the 20-tick death animation, then removal
    public void method_6108() {
        field_6213++;
        if (field_6213 >= 20 && !method_31481()) {
            method_5650(class_5529.field_26998);
        }
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        if (field_6008 > 0) field_6008--;
        if (health <= 0f) method_6108();
        method_6119();
        // tickMovement/travel: moves by the velocity (no collisions in the stand-in), then the body turns
        class_243 v = method_18798();
        if (!v.equals(class_243.field_1353)) method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        method_6031(method_36454(), 0f);
    }

    // turnHead(bodyRotation, headRotation): turns the body towards bodyRotation; returns the head turn
    public float method_6031(float bodyRotation, float headRotation) {
        field_6283 += class_3532.method_15393(bodyRotation - field_6283) * 0.3f;
        return headRotation;
    }

    public int method_6028() { return 6; } // getHandSwingDuration

    public void method_6104(class_1268 hand) { // swingHand
        if (!field_6252 || field_6279 >= method_6028() / 2 || field_6279 < 0) {
            field_6279 = -1;
            field_6252 = true;
        }
    }

    protected void method_6119() { // tickHandSwing
        int duration = method_6028();
        if (field_6252) {
            field_6279++;
            if (field_6279 >= duration) {
                field_6279 = 0;
                field_6252 = false;
            }
        } else {
            field_6279 = 0;
        }
        field_6251 = (float) field_6279 / duration;
    }

    public class_1309 method_6065() { return attacker; } // getAttacker
    public void method_6015(class_1309 attacker) { this.attacker = attacker; } // setAttacker
    @Override
    public void method_5636(float bodyYaw) { field_6283 = bodyYaw; } // setBodyYaw
    protected class_3414 method_6002() { return null; } // getDeathSound
    // getAttributeValue(attribute): no modifiers in the stand-in, so the attribute's default
    public double method_45325(class_6880<class_1320> attribute) { return attribute.comp_349().method_6118(); }
    public class_1282 method_6081() { return recentDamageSource; } // getRecentDamageSource
    public class_1306 method_6068() { return class_1306.field_6183; } // getMainArm

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); } // getEquippedStack
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); } // equipStack
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); } // getMainHandStack
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); } // getOffHandStack

    public Collection<class_1293> method_6026() { return effects.values(); } // getStatusEffects
    public boolean method_6092(class_1293 effect) { effects.put(effect.method_5579(), effect); return true; } // addStatusEffect
}
