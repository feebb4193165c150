// Stand-in for the game's ClientPlayNetworkHandler (intermediary class_634): the tab list and chat sending.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_634 extends class_8673 {
    private final GameProfile profile;
    private final Map<UUID, class_640> playerList = new LinkedHashMap<>();
    private class_638 world;

    public class_634(class_310 client, class_2535 connection, GameProfile profile) {
        super(client, connection);
        this.profile = profile;
    }

    public GameProfile method_2879() { return profile; } // getProfile
    public void setWorld(class_638 world) { this.world = world; }
    public class_2535 method_48296() { return field_45589; } // getConnection
    public class_640 method_2871(UUID uuid) { return playerList.get(uuid); } // getPlayerListEntry

    public Collection<class_640> method_2880() { return playerList.values(); } // getPlayerList

    // what the server's player-list packet does: add an entry
    public class_640 addPlayerListEntry(GameProfile profile, int latency) {
        class_640 entry = new class_640(profile, false);
        entry.method_2970(latency);
        playerList.put(profile.getId(), entry);
        return entry;
    }

    /**
     * Both send the bare text, unlike the game, which adds a timestamp, salt and signatures to
     * chat and command packets.
     */
    public void method_45729(String message) { method_52787(new class_2797(message)); } // sendChatMessage
    public void method_45730(String command) { method_52787(new class_7472(command)); } // sendChatCommand
}
