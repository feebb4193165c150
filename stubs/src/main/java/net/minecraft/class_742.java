// Stand-in for the game's AbstractClientPlayerEntity (intermediary class_742).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {

    protected class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    // getPlayerListEntry
    public class_640 method_3123() {
        class_634 handler = class_310.method_1551().method_1562();
        return handler == null ? null : handler.method_2871(method_5667());
    }

    @Override
    public boolean method_7325() { // isSpectator
        class_640 entry = method_3123();
        return entry != null && entry.method_2958() == class_1934.field_9219;
    }

    // getSkinTextures: the list entry's, else the default skin for the UUID
    public class_8685 method_52814() {
        class_640 entry = method_3123();
        return entry != null ? entry.method_52810() : class_640.defaultSkin(method_5667());
    }
}
