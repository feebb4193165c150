package zenvera.x_x.module.impl;

import com.mojang.authlib.GameProfile;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.util.FakePlayerEntity;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_638;

/**
 * Keeps one client-side FakePlayerEntity in front of the player. It is re-created on world change,
 * on removal, when the totem setting changes, and 20 ticks after death.
 */
public final class FakePlayerModule extends zenvera.x_x.module.Module {

	/**
	 * A fixed id lets despawn remove the entity by id, even after the reference is cleared.
	 */
	private static final int FAKE_PLAYER_ENTITY_ID = -417_417;
	private static final UUID FAKE_PLAYER_UUID = UUID.fromString("00000000-0000-4000-8000-00000000fa4e");
	private static final String FAKE_PLAYER_NAME = "FakePlayer";
	private static final int DEATH_RESPAWN_DELAY_TICKS = 20;

	private static volatile boolean runtimeEnabled;
	private static FakePlayerModule instance;

	private final BooleanSetting spawnWithTotem = new BooleanSetting("Spawn With Totem", true);

	private FakePlayerEntity fakePlayer;
	private class_638 spawnedWorld;
	private int deathRespawnTicks;

	public FakePlayerModule() {
		super("FakePlayer", Category.PLAYER, KEY_NONE);
		instance = this;
		collectSettings();
	}

	public static FakePlayerModule get() {
		return instance;
	}

	public static boolean isRuntimeEnabled() {
		if (runtimeEnabled) {
			return true;
		}
		FakePlayerModule module = instance;
		return module != null && module.isEnabled();
	}

	public static boolean isFakePlayer(class_1297 entity) {
		return entity instanceof FakePlayerEntity;
	}

	public static boolean shouldSuppressServerPackets(class_1297 entity) {
		FakePlayerModule module = get();
		return module != null && module.isEnabled() && isFakePlayer(entity);
	}

	public boolean shouldSpawnWithTotem() {
		return spawnWithTotem.getValue();
	}

	@Override
	protected void onEnable() {
		runtimeEnabled = true;
		spawn();
	}

	@Override
	protected void onDisable() {
		runtimeEnabled = false;
		despawn();
	}

	@Override
	public void onTick() {
		if (mc.field_1724 == null || mc.field_1687 == null) {
			despawn();
			return;
		}
		// A world switch or missing entity spawns a new one in the current world.
		if (mc.field_1687 != spawnedWorld || fakePlayer == null) {
			spawn();
			return;
		}
		if (!fakePlayer.method_5805()) {
			// Counts ticks spent dead; spawn resets the counter.
			deathRespawnTicks++;
			if (deathRespawnTicks >= DEATH_RESPAWN_DELAY_TICKS) {
				spawn();
			}
			return;
		}
		// A change of the totem setting recreates the entity so its equipment matches.
		if (fakePlayer.method_31481() || fakePlayer.wasSpawnedWithTotem() != spawnWithTotem.getValue()) {
			spawn();
			return;
		}
		deathRespawnTicks = 0;
		fakePlayer.snapToAnchor();
	}

	private void spawn() {
		if (mc.field_1724 == null || mc.field_1687 == null) {
			return;
		}
		// Removing the old entity first keeps the fixed id from being used twice.
		despawn();
		GameProfile profile = new GameProfile(FAKE_PLAYER_UUID, FAKE_PLAYER_NAME);
		profile.getProperties().putAll(mc.field_1724.method_7334().getProperties());
		FakePlayerEntity entity = new FakePlayerEntity(mc.field_1687, profile);
		entity.setSpawnedWithTotem(spawnWithTotem.getValue());
		if (spawnWithTotem.getValue()) {
			entity.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8288));
		}
		class_243 look = mc.field_1724.method_5828(1.0f);
		double distance = 3.0;
		// Offset 3 blocks along the horizontal look components only; looking straight down puts it
		// almost on the player.
		double x = mc.field_1724.method_23317() + look.field_1352 * distance;
		double y = mc.field_1724.method_23318();
		double z = mc.field_1724.method_23321() + look.field_1350 * distance;
		// Adding 180 degrees makes it face back toward the player.
		float yaw = mc.field_1724.method_36454() + 180.0f;
		entity.setAnchor(x, y, z, yaw, 0.0f);
		entity.method_5838(FAKE_PLAYER_ENTITY_ID);
		mc.field_1687.method_53875(entity);
		fakePlayer = entity;
		spawnedWorld = mc.field_1687;
		deathRespawnTicks = 0;
	}

	private void despawn() {
		// The instanceof test also rejects a null world.
		if ((Object) mc.field_1687 instanceof class_638 world) {
			world.method_2945(FAKE_PLAYER_ENTITY_ID, class_1297.class_5529.field_26999);
		}
		fakePlayer = null;
		spawnedWorld = null;
		deathRespawnTicks = 0;
	}
}
