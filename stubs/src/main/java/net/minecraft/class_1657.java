// Stand-in for the game's PlayerEntity (intermediary class_1657).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    public int field_7520; // experienceLevel
    protected int field_6273; // lastAttackedTicks (LivingEntity in the game)

    protected class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile method_7334() { return profile; } // getGameProfile
    @Override
    public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); } // getName
    public boolean method_7348(class_1664 part) { return true; } // isPartVisible
    // getAttackCooldownProgressPerTick: 20 / the main-hand attack speed (a diamond sword 1.6, else the fist's 4)
    public float method_7279() { return 20f / (method_6047().method_31574(class_1802.field_8802) ? 1.6f : 4f); }
    @Override
    protected class_3414 method_6002() { return DEATH_SOUND; } // getDeathSound
    private static final class_3414 DEATH_SOUND = class_3414.method_47908(class_2960.method_60656("entity.player.death"));

    // getAttackCooldownProgress(baseTime): 0..1 since the last attack
    public float method_7261(float baseTime) {
        return class_3532.method_15363((field_6273 + baseTime) / method_7279(), 0f, 1f);
    }

    public void method_7350() { field_6273 = 0; } // resetLastAttackedTicks

    // attack(target): the fist's damage scaled by how far the attack has cooled down, as the game does
    public void method_7324(class_1297 target) {
        float h = this.method_7261(0.5f);
        // The hit stands in for the server's; a client-only entity (negative id, never a server's) is on no server.
        if (target.method_5628() < 0) return;
        target.method_5643(class_1282.playerAttack(this), 1f * (0.2f + h * h * 0.8f));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        field_6273++;
    }
}
