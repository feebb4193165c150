// Stand-in for the game's PlayerListEntry (intermediary class_640).
package net.minecraft;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;
    private int latency;
    private class_1934 gameMode = class_1934.field_9215;
    private class_2561 displayName;
    private class_8685 skinTextures;

    public class_640(GameProfile profile, boolean secureChatEnforced) {
        this.profile = profile;
    }

    public GameProfile method_2966() { return profile; } // getProfile
    public int method_2959() { return latency; } // getLatency
    public void method_2970(int latency) { this.latency = latency; } // setLatency
    public class_1934 method_2958() { return gameMode; } // getGameMode
    public class_2561 method_2971() { return displayName; } // getDisplayName

    // getSkinTextures: the default skin until one is set
    public class_8685 method_52810() { return skinTextures != null ? skinTextures : defaultSkin(profile.getId()); }

    // The game's DefaultSkinHelper picks one of the default skins from the UUID; the stand-in uses Steve/Alex.
    static class_8685 defaultSkin(UUID uuid) {
        boolean slim = (uuid.hashCode() & 1) == 1;
        return new class_8685(class_2960.method_60656("textures/entity/player/" + (slim ? "slim/alex" : "wide/steve") + ".png"),
                null, null, null, slim ? class_8685.class_7920.field_41122 : class_8685.class_7920.field_41123, true);
    }
}
