/*
 * Sends configured chat text or slash commands: each stored entry fires once per press of its key
 * or mouse button, and optional kill and death messages fire when notified. Entries live as a JSON
 * list inside the Entries string setting. syncEntries reparses that list only when the setting
 * differs from the JSON last read or written, and persistEntries writes it back and marks the
 * config dirty, so each entry mutator syncs first and persists after a change. A non-empty legacy
 * text is folded once into an empty list, and the module's own key is then held at KEY_NONE. Death
 * messages are queued by notifyLocalDeath and sent later from onTick.
 */
package zenvera.x_x.module.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.KeyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class AutoTextModule extends zenvera.x_x.module.Module {
    private static final Gson GSON = new Gson();
    private static volatile boolean runtimeEnabled;
    /**
     * Set by the constructor, so get() returns the most recently constructed module, or null
     * before any.
     */
    private static AutoTextModule instance;

    /**
     * Only text and key reach this JSON, because keyReady is transient.
     */
    private final StringSetting entriesData = new StringSetting("Entries", "[]", 32767, () -> false);
    private final StringSetting legacyText = new StringSetting("Text / Command", "", 256, () -> false);
    private final BooleanSetting onKillEnabled = new BooleanSetting("On Kill Enabled", false, () -> false);
    private final StringSetting onKillText = new StringSetting("On Kill Text", "", 256, () -> false);
    private final BooleanSetting onDeathEnabled = new BooleanSetting("On Death Enabled", false, () -> false);
    private final StringSetting onDeathText = new StringSetting("On Death Text", "", 256, () -> false);
    private List<Entry> entries = new ArrayList<>();
    /**
     * Starts as "", which differs from the "[]" default, so the first sync always parses.
     */
    private String loadedData = "";
    /**
     * Together with lastKillMessageTime, suppresses repeat kill messages for the same victim.
     */
    private UUID lastKillVictim;
    private long lastKillMessageTime;
    private long lastDeathMessageTime;
    private boolean pendingDeathMessage;
    /**
     * Holds the mc.field_1687 value seen at death; if it later differs, the queued message is
     * dropped.
     */
    private class_1937 pendingDeathWorld;

    public AutoTextModule() {
        super("AutoText", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static AutoTextModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || instance != null && instance.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }

    /**
     * The returned list cannot be modified, but it shares the Entry objects, which expose only
     * getters.
     */
    public List<Entry> getEntries() {
        migrateLegacyEntry();
        return List.copyOf(entries);
    }

    public void addEntry() {
        syncEntries();
        // A new entry has empty text and KEY_NONE, so onTick skips it until a key is assigned.
        entries.add(new Entry("", KEY_NONE));
        persistEntries();
    }

    public void updateEntry(int index, String text, int key) {
        syncEntries();
        // An out-of-range index is ignored and nothing is persisted.
        if (index < 0 || index >= entries.size()) return;
        Entry entry = entries.get(index);
        entry.text = text == null ? "" : text;
        // For example, 300 characters are cut to the first 256.
        if (entry.text.length() > 256) entry.text = entry.text.substring(0, 256);
        entry.key = key;
        // Marked ready, so if the new key is already held, the next tick sends the text.
        entry.keyReady = true;
        persistEntries();
    }

    public void removeEntry(int index) {
        syncEntries();
        if (index < 0 || index >= entries.size()) return;
        entries.remove(index);
        persistEntries();
    }

    public boolean isOnKillEnabled() {
        return onKillEnabled.getValue();
    }

    public String getOnKillText() {
        return onKillText.getValue();
    }

    public boolean isOnDeathEnabled() {
        return onDeathEnabled.getValue();
    }

    public String getOnDeathText() {
        return onDeathText.getValue();
    }

    public void setOnKill(boolean enabled, String text) {
        onKillEnabled.setValue(enabled);
        onKillText.setValue(text);
        ConfigManager.markDirty();
    }

    public void setOnDeath(boolean enabled, String text) {
        onDeathEnabled.setValue(enabled);
        onDeathText.setValue(text);
        ConfigManager.markDirty();
    }

    public void notifyLocalKill(UUID victimUuid) {
        if (!isEnabled() || !isOnKillEnabled()) return;
        long now = System.currentTimeMillis();
        // The same victim within 1000 ms is skipped: kills at t=0 and t=600 send once, and a third
        // at t=1200 sends again. A null or different victim always passes, and the timestamp only
        // advances when a message is sent.
        if (victimUuid != null && victimUuid.equals(lastKillVictim) && now - lastKillMessageTime < 1000L) return;
        lastKillVictim = victimUuid;
        lastKillMessageTime = now;
        send(getOnKillText());
    }

    public void notifyLocalDeath() {
        if (!isEnabled() || !isOnDeathEnabled()) return;
        long now = System.currentTimeMillis();
        // A second death within one second is dropped, not requeued.
        if (now - lastDeathMessageTime < 1000L) return;
        lastDeathMessageTime = now;
        pendingDeathMessage = true;
        pendingDeathWorld = mc.field_1687;
    }

    @Override
    public void applyStartupHook() {
        // Migration uses the module key as the legacy entry's key, so the key is cleared only
        // after it has been read.
        migrateLegacyEntry();
        setKeySilently(KEY_NONE);
        super.applyStartupHook();
    }

    @Override
    public void onTick() {
        // Runs before the guard below, so stale or expired death messages are cleared even on
        // ticks that skip key polling.
        processPendingDeathMessage();
        if (mc.field_1724 == null || mc.method_1562() == null || mc.field_1755 != null) return;
        migrateLegacyEntry();
        long window = mc.method_22683().method_4490();
        for (Entry entry : entries) {
            if (entry.key == KEY_NONE) continue;
            // Mouse-coded keys are polled through GLFW; all others go to class_3675.method_15987.
            boolean pressed = KeyHelper.isMouse(entry.key)
                    ? GLFW.glfwGetMouseButton(window, KeyHelper.mouseButton(entry.key)) == GLFW.GLFW_PRESS
                    : class_3675.method_15987(window, entry.key);
            // Edge-triggered: a key held for twenty ticks sends once, and it re-arms only on a
            // tick where it reads as released.
            if (entry.keyReady && pressed) {
                send(entry.text);
                entry.keyReady = false;
            } else if (!pressed) {
                entry.keyReady = true;
            }
        }
    }

    private void processPendingDeathMessage() {
        if (!pendingDeathMessage) {
            return;
        }
        // The message is dropped if the death option is off, mc.field_1687 is null or differs from
        // the recorded value, or more than 30000 ms have passed.
        if (!isOnDeathEnabled() || mc.field_1687 == null || mc.field_1687 != pendingDeathWorld
                || System.currentTimeMillis() - lastDeathMessageTime > 30_000L) {
            pendingDeathMessage = false;
            pendingDeathWorld = null;
            return;
        }
        // The message is kept pending and retried next tick while any of these checks fail.
        if (mc.field_1724 == null || mc.method_1562() == null || mc.field_1755 != null || !mc.field_1724.method_5805()) {
            return;
        }
        // Cleared before sending, so the message goes out at most once.
        pendingDeathMessage = false;
        pendingDeathWorld = null;
        send(getOnDeathText());
    }

    private void send(String value) {
        if (value == null || value.trim().isEmpty()) return;
        // A leading slash is stripped and trimmed, so "/ spawn " goes as command "spawn" and a
        // lone "/" sends nothing. Plain text is sent untrimmed.
        if (value.startsWith("/")) {
            String command = value.substring(1).trim();
            if (!command.isEmpty()) mc.field_1724.field_3944.method_45730(command);
        } else {
            mc.field_1724.field_3944.method_45729(value);
        }
    }

    private void syncEntries() {
        String serialized = entriesData.getValue();
        if (serialized.equals(loadedData)) return;
        try {
            // The TypeToken supplies the generic List<Entry> type that Gson needs.
            List<Entry> loaded = GSON.fromJson(serialized, new TypeToken<List<Entry>>() {}.getType());
            entries = loaded == null ? new ArrayList<>() : new ArrayList<>(loaded);
            for (Entry entry : entries) {
                if (entry.text == null) entry.text = "";
                // keyReady is not read from JSON, so each loaded entry is re-armed here; missing
                // text becomes empty.
                entry.keyReady = true;
            }
        } catch (Exception ignored) {
            // Malformed JSON yields an empty list. loadedData is still updated, so it is not
            // reparsed, and the next persist overwrites it.
            entries = new ArrayList<>();
        }
        loadedData = serialized;
    }

    private void persistEntries() {
        // Updated in step with the setting, so the following sync takes the fast path.
        loadedData = GSON.toJson(entries);
        entriesData.setValue(loadedData);
        ConfigManager.markDirty();
    }

    private void migrateLegacyEntry() {
        syncEntries();
        String oldText = legacyText.getValue();
        // Runs only when the list is empty and legacy text exists. Clearing that text keeps it
        // from repeating.
        if (entries.isEmpty() && oldText != null && !oldText.isEmpty()) {
            entries.add(new Entry(oldText, getKey()));
            legacyText.setValue("");
            persistEntries();
        }
        setKeySilently(KEY_NONE);
    }

    /**
     * Key state that only the module changes; keyReady tracks whether the key has been released
     * since the last send.
     */
    public static final class Entry {
        private String text;
        private int key;
        private transient boolean keyReady = true;

        private Entry(String text, int key) {
            this.text = text;
            this.key = key;
        }

        public String getText() {
            return text;
        }

        public int getKey() {
            return key;
        }
    }
}
