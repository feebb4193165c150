/*
 * Decides on the client whether a living entity's death is a kill by the local player, then
 * notifies AutoTextModule and plays the effect chosen in KillEffectsModule. Credit comes from a
 * damage source whose attacker, or whose projectile's owner, is the local player, a recent hit
 * mark, a recent swing mark, or the victim's last attacker. The note methods record marks keyed by
 * entity UUID with world time, tryPlayOnClientDeath consumes them, and tick or tickWhenIdle count
 * down the timers and drive the armor stand and anvil effects, with tick also pruning stale marks.
 */
package zenvera.x_x.util;

import zenvera.x_x.module.impl.AutoTextModule;
import zenvera.x_x.module.impl.KillEffectsModule;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public final class KillEffectsUtil {
    /**
     * Victim UUID to the world time of the last local hit; counts for KILL_CREDIT_WINDOW_TICKS.
     */
    private static final Map<UUID, Long> KILL_CREDIT_WORLD_TIME = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> MELEE_SWING_WORLD_TIME = new ConcurrentHashMap<>();
    /** Window for damage-based kill credit (~5s). */
    private static final long KILL_CREDIT_WINDOW_TICKS = 100L;
    /** Window for melee-swing kill credit (~2s). */
    private static final long MELEE_KILL_CREDIT_TICKS = 40L;
    /**
     * isTotemPopBypassActive is true while this is positive; playKillTotemPop sets it to 100 and
     * each tick or tickWhenIdle call lowers it by one.
     */
    private static int totemPopBypassTicksRemaining;
    /**
     * Set to 6 after an effect plays; while positive, kills still get credit and reach AutoText
     * but play no effect.
     */
    private static int playCooldownTicks;

    private KillEffectsUtil() {
    }

    public static boolean isTotemPopBypassActive() {
        return totemPopBypassTicksRemaining > 0;
    }

    public static void tick() {
        if (totemPopBypassTicksRemaining > 0)
            totemPopBypassTicksRemaining--;
        if (playCooldownTicks > 0)
            playCooldownTicks--;
        class_310 client = class_310.method_1551();
        if (client != null) {
            pruneStaleCreditMaps(client);
            KillEffectArmorStandUtil.tick(client);
            KillEffectAnvilUtil.tick(client);
        }
    }

    /**
     * Drops credit entries older than their windows; clears both maps when no world is loaded.
     */
    private static void pruneStaleCreditMaps(class_310 client) {
        // With no world loaded, marks stored with an earlier world's time are discarded.
        if (client.field_1687 == null) {
            if (!KILL_CREDIT_WORLD_TIME.isEmpty() || !MELEE_SWING_WORLD_TIME.isEmpty()) {
                KILL_CREDIT_WORLD_TIME.clear();
                MELEE_SWING_WORLD_TIME.clear();
            }
            return;
        }
        if (KILL_CREDIT_WORLD_TIME.isEmpty() && MELEE_SWING_WORLD_TIME.isEmpty())
            return;
        // With now = 1000, a hit mark from 899 (101 ticks old) is dropped and one from 900 stays;
        // swing marks use the 40-tick window.
        long now = client.field_1687.method_8510();
        if (!KILL_CREDIT_WORLD_TIME.isEmpty())
            KILL_CREDIT_WORLD_TIME.entrySet()
                    .removeIf(e -> now - e.getValue() > KILL_CREDIT_WINDOW_TICKS);
        if (!MELEE_SWING_WORLD_TIME.isEmpty())
            MELEE_SWING_WORLD_TIME.entrySet()
                    .removeIf(e -> now - e.getValue() > MELEE_KILL_CREDIT_TICKS);
    }

    /** Counts down the timers and ticks active stand/anvil effects, without pruning credit maps. */
    public static void tickWhenIdle() {
        if (totemPopBypassTicksRemaining > 0)
            totemPopBypassTicksRemaining--;
        if (playCooldownTicks > 0)
            playCooldownTicks--;
        // With no stand or anvil effect active the client is not fetched.
        if (!KillEffectArmorStandUtil.hasActiveStands() && !KillEffectAnvilUtil.hasActiveAnvils())
            return;
        class_310 client = class_310.method_1551();
        if (client != null) {
            KillEffectArmorStandUtil.tick(client);
            KillEffectAnvilUtil.tick(client);
        }
    }

    private static boolean isKillEffectsEnabled() {
        return KillEffectsModule.isRuntimeEnabled();
    }

    /**
     * Marks are recorded if kill effects are on, or if AutoText is runtime-enabled with its
     * on-kill option set.
     */
    private static boolean shouldTrackLocalKills() {
        AutoTextModule autoText = AutoTextModule.get();
        return isKillEffectsEnabled() || (autoText != null && AutoTextModule.isRuntimeEnabled() && autoText.isOnKillEnabled());
    }

    /**
     * Marks kill credit for the victim only when the damage source is the local player.
     */
    public static void noteOutgoingDamageIfFromLocalPlayer(class_1309 victim, class_1282 source) {
        if (!shouldTrackLocalKills() || victim == null || victim.method_37908() == null)
            return;
        if (!victim.method_37908().method_8608())
            return;
        if (!KillEffectArmorStandUtil.isTrackableKillVictim(victim))
            return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;
        // The local player never gets kill credit on itself.
        if (victim instanceof class_1657 && victim == client.field_1724)
            return;
        if (!isKillAttributedToLocalPlayer(source, client))
            return;

        // A newer hit overwrites the earlier mark, so the window counts from the last hit.
        KILL_CREDIT_WORLD_TIME.put(victim.method_5667(), victim.method_37908().method_8510());
    }

    /**
     * Records an outgoing swing for melee kill credit on living victims other than the local player.
     */
    public static void noteClientMeleeSwingOn(class_1309 victim) {
        if (!shouldTrackLocalKills() || victim == null || victim.method_37908() == null)
            return;
        if (!victim.method_37908().method_8608())
            return;
        if (!KillEffectArmorStandUtil.isTrackableKillVictim(victim))
            return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null)
            return;
        if (victim instanceof class_1657 && victim == client.field_1724)
            return;

        // Unlike the damage note, no damage source is checked: any swing on a trackable victim
        // records a mark.
        MELEE_SWING_WORLD_TIME.put(victim.method_5667(), victim.method_37908().method_8510());
    }

    /**
     * @param explicitSource damage source to use; when null, the victim's recent damage source is used
     */
    public static void tryPlayOnClientDeath(class_1309 victim, @Nullable class_1282 explicitSource) {
        KillEffectsModule module = KillEffectsModule.get();
        AutoTextModule autoText = AutoTextModule.get();
        boolean effectsEnabled = KillEffectsModule.isRuntimeEnabled();
        boolean autoTextEnabled = autoText != null && AutoTextModule.isRuntimeEnabled();
        // With both effects and AutoText off, no credit is checked and no marks are consumed.
        if (!effectsEnabled && !autoTextEnabled)
            return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || victim == null)
            return;
        // The local player's own death only notifies AutoText, ahead of the kill-credit checks.
        if (victim instanceof class_1657 && victim == client.field_1724) {
            if (autoText != null)
                autoText.notifyLocalDeath();
            return;
        }
        // Marks for untrackable victims are dropped here instead of waiting to be pruned.
        if (!KillEffectArmorStandUtil.isTrackableKillVictim(victim)) {
            KILL_CREDIT_WORLD_TIME.remove(victim.method_5667());
            MELEE_SWING_WORLD_TIME.remove(victim.method_5667());
            return;
        }

        // Without an explicit source, the victim's method_6081 result is checked.
        class_1282 source = explicitSource != null ? explicitSource : victim.method_6081();
        boolean attributed = isKillAttributedToLocalPlayer(source, client);
        boolean damageCredit = takeDamageCredit(victim, client);
        // The hit mark is removed by takeDamageCredit, and the swing mark by takeMeleeKillCredit
        // or the removal below, so both are gone for this victim on every path. Example: swing at
        // 970, death at 1000 gives 30 ≤ 40, melee credit.
        boolean meleeCredit = !damageCredit && takeMeleeKillCredit(victim, client);
        // Also credit the kill when the victim's last attacker is the local player.
        boolean attackerCredit = client.field_1724 != null && victim.method_6065() == client.field_1724;
        // Any one of the four credits is enough.
        if (!attributed && !damageCredit && !meleeCredit && !attackerCredit)
            return;

        KILL_CREDIT_WORLD_TIME.remove(victim.method_5667());
        MELEE_SWING_WORLD_TIME.remove(victim.method_5667());
        // AutoText is told only of player victims other than FakePlayerEntity, even when effects
        // are off or on cooldown.
        if (autoText != null && victim instanceof class_1657 && !(victim instanceof FakePlayerEntity))
            autoText.notifyLocalKill(victim.method_5667());

        if (!effectsEnabled)
            return;
        if (playCooldownTicks > 0)
            return;
        playCooldownTicks = 6;

        // Only the first enabled mode runs, in the order anvil, TNT, armor stand, then totem pop;
        // anvil, TNT and totem pop need a player victim, while armor stand also handles class_1642
        // victims.
        if (module.isAnvilKillEffect()) {
            if (victim instanceof class_1657)
                KillEffectAnvilUtil.spawn(client, victim);
        } else if (module.isTntKillEffect()) {
            if (victim instanceof class_1657)
                KillEffectTntUtil.spawn(client, victim);
        } else if (module.isArmorStandKillEffect()) {
            if (victim instanceof class_1657 player)
                KillEffectArmorStandUtil.spawnForPlayerKill(client, player);
            else if (victim instanceof class_1642)
                KillEffectArmorStandUtil.spawnForZombieKill(client, victim);
        } else if (victim instanceof class_1657) {
            playKillTotemPop(client, victim);
        }
    }

    private static @Nullable class_1937 killCreditTimeWorld(class_1309 victim, class_310 client) {
        // The victim's world is preferred and the client's world is the fallback.
        class_1937 w = victim.method_37908();
        if (w != null)
            return w;
        return client != null ? client.field_1687 : null;
    }

    private static boolean takeDamageCredit(class_1309 victim, class_310 client) {
        class_1937 world = killCreditTimeWorld(victim, client);
        if (world == null)
            return false;
        long now = world.method_8510();
        Long last = KILL_CREDIT_WORLD_TIME.remove(victim.method_5667());
        // The window is inclusive: a mark exactly 100 ticks old counts. The mark is removed
        // whether or not it counts.
        return last != null && now - last <= KILL_CREDIT_WINDOW_TICKS;
    }

    private static boolean takeMeleeKillCredit(class_1309 victim, class_310 client) {
        class_1937 world = killCreditTimeWorld(victim, client);
        if (world == null)
            return false;
        long now = world.method_8510();
        Long last = MELEE_SWING_WORLD_TIME.remove(victim.method_5667());
        return last != null && now - last <= MELEE_KILL_CREDIT_TICKS;
    }

    /**
     * The local player is the killer if it is the source's method_5529 entity, or if the
     * method_5526 entity is a class_1676 whose method_24921 is the local player.
     */
    private static boolean isKillAttributedToLocalPlayer(@Nullable class_1282 source, class_310 client) {
        if (source == null)
            return false;
        class_1297 attacker = source.method_5529();
        if (attacker == client.field_1724)
            return true;
        class_1297 direct = source.method_5526();
        if (direct instanceof class_1676 proj)
            return proj.method_24921() == client.field_1724;
        return false;
    }

    /**
     * Totem model, local particles at the victim anchor, and totem sound at that position.
     */
    public static void playKillTotemPop(class_310 client, class_1309 victim) {
        if (client == null || client.field_1724 == null || victim == null)
            return;

        // Opens the 100-tick window reported by isTotemPopBypassActive.
        totemPopBypassTicksRemaining = 100;

        // Id, position and pitch are captured now, so the task queued through client.execute uses
        // the victim's state at death even if it runs later.
        int victimId = victim.method_5628();
        double x = victim.method_23317();
        double y = victim.method_23323(0.5D);
        double z = victim.method_23321();
        float pitch = victim.method_59922().method_43057() * 0.4F + 0.8F;

        client.execute(() -> {
            // The world or player may be gone by the time the task runs.
            if (client.field_1724 == null || client.field_1687 == null)
                return;

            client.field_1773.method_3189(new class_1799(class_1802.field_8288));

            playTotemPopAt(client, victimId, x, y, z, pitch);
        });
    }

    private static void playTotemPopAt(class_310 client, int victimId, double x, double y, double z,
            float pitch) {
        if (client.field_1687 == null || client.field_1713 == null)
            return;

        class_1297 anchor = client.field_1687.method_8469(victimId);
        // If the id still resolves to an entity not marked removed, particles come from it;
        // otherwise a burst is spawned at the captured position.
        if (anchor != null && !anchor.method_31481()) {
            client.field_1713.method_3051(anchor, class_2398.field_11220, 30);
        } else {
            spawnTotemBurstAt(client, x, y, z);
        }

        // The sound always plays at the captured position, whether or not the anchor was found.
        client.field_1687.method_8486(
                x, y, z,
                class_3417.field_14931,
                class_3419.field_15248,
                1.0F,
                pitch,
                false);
    }

    private static void spawnTotemBurstAt(class_310 client, double x, double y, double z) {
        class_5819 random = client.field_1687.field_9229;
        // Each of 64 particles gets velocities scaled by 1.2; x and z subtract 0.5 first to centre
        // the spread on zero, y does not.
        for (int i = 0; i < 64; i++) {
            double vx = (random.method_43058() - 0.5D) * 1.2D;
            double vy = random.method_43058() * 1.2D;
            double vz = (random.method_43058() - 0.5D) * 1.2D;
            client.field_1687.method_8406(class_2398.field_11220, x, y, z, vx, vy, vz);
        }
    }
}
