/*
 * Sets up the client side of the mod. It registers keybinds, builds each feature module, and only
 * then loads the saved config. It then creates the custom texture folders and pack, and registers
 * three resource reload listeners. Lifecycle callbacks warm LoadUtil and resync module resources
 * once the client starts and on each server join. A per-tick handler drives kill effects and
 * keybind polling, a HUD callback draws the render modules, and a shutdown hook closes the click
 * GUI before saving the config.
 */
package zenvera.x_x.client;

import zenvera.x_x.X_x;
import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.gui.ClickGuiModule;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.ModuleManager;
import zenvera.x_x.module.impl.AnnouncementsModule;
import zenvera.x_x.module.impl.ArmorChangerModule;
import zenvera.x_x.module.impl.ArmorHudModule;
import zenvera.x_x.module.impl.AutoTextModule;
import zenvera.x_x.module.impl.BlockOverlayModule;
import zenvera.x_x.module.impl.CapesModule;
import zenvera.x_x.module.impl.ChatToggleModule;
import zenvera.x_x.module.impl.ClockModule;
import zenvera.x_x.module.impl.ComboCounterModule;
import zenvera.x_x.module.impl.ConfigProfilesModule;
import zenvera.x_x.module.impl.CpsModule;
import zenvera.x_x.module.impl.CrosshairModule;
import zenvera.x_x.module.impl.CustomLPModule;
import zenvera.x_x.module.impl.CustomSkyModule;
import zenvera.x_x.module.impl.DamageTintModule;
import zenvera.x_x.module.impl.DropSettingsModule;
import zenvera.x_x.module.impl.EffectIconsModule;
import zenvera.x_x.module.impl.EffectStatusModule;
import zenvera.x_x.module.impl.FakePlayerModule;
import zenvera.x_x.module.impl.FogColourModule;
import zenvera.x_x.module.impl.FpsModule;
import zenvera.x_x.module.impl.FullBrightModule;
import zenvera.x_x.module.impl.GlintModule;
import zenvera.x_x.module.impl.GuiScaleModule;
import zenvera.x_x.module.impl.HandTransformModule;
import zenvera.x_x.module.impl.HitBoxesModule;
import zenvera.x_x.module.impl.HitColorModule;
import zenvera.x_x.module.impl.HitSoundsModule;
import zenvera.x_x.module.impl.ItemSwitchModule;
import zenvera.x_x.module.impl.KeystrokesModule;
import zenvera.x_x.module.impl.KillEffectsModule;
import zenvera.x_x.module.impl.NameOptimizerModule;
import zenvera.x_x.module.impl.NameTweaksModule;
import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.module.impl.NoBlurModule;
import zenvera.x_x.module.impl.NoDeathAnimationModule;
import zenvera.x_x.module.impl.NoElyModule;
import zenvera.x_x.module.impl.NoFireModule;
import zenvera.x_x.module.impl.NoPackWarnsModule;
import zenvera.x_x.module.impl.OldAnimationsModule;
import zenvera.x_x.module.impl.OldBackwardWalkModule;
import zenvera.x_x.module.impl.OptifineModule;
import zenvera.x_x.module.impl.PackConvertorModule;
import zenvera.x_x.module.impl.ParticlesModule;
import zenvera.x_x.module.impl.PlayerIconsModule;
import zenvera.x_x.module.impl.ReachDisplayModule;
import zenvera.x_x.module.impl.ResourcePackSkipModule;
import zenvera.x_x.module.impl.SaturationModule;
import zenvera.x_x.module.impl.ScoreboardModule;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.module.impl.StaticItemsModule;
import zenvera.x_x.module.impl.SwingFixModule;
import zenvera.x_x.module.impl.SwingSpeedModule;
import zenvera.x_x.module.impl.TabPingModule;
import zenvera.x_x.module.impl.TimeChangerModule;
import zenvera.x_x.module.impl.TotemDisplayModule;
import zenvera.x_x.module.impl.ViewmodelChangerModule;
import zenvera.x_x.module.impl.VisualRatioModule;
import zenvera.x_x.util.CustomCapes;
import zenvera.x_x.util.CustomItemTextures;
import zenvera.x_x.util.CustomSkins;
import zenvera.x_x.util.GlintColourUtil;
import zenvera.x_x.util.KeybindHandler;
import zenvera.x_x.util.KillEffectsUtil;
import zenvera.x_x.util.LoadUtil;
import zenvera.x_x.util.OptifineCITRuntime;
import zenvera.x_x.util.SaturationUtil;
import zenvera.x_x.util.XxResourcePack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_9779;

/**
 * Client-only entry point: all its work happens in onInitializeClient, which mostly registers
 * callbacks that run later.
 */
@Environment(EnvType.CLIENT)
public class XxClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Keybinds are registered before any module is built and before the tick handler below
		// starts polling them.
		ModKeybinds.register();

		// Each instance is discarded at once; later code in this class reaches modules only
		// through their static get() accessors and ModuleManager.INSTANCE.
		new ClickGuiModule();
		new ConfigProfilesModule();
		new SwingFixModule();
		new StaticItemsModule();
		new OldAnimationsModule();
		new SwingSpeedModule();
		new NameTweaksModule();
		new TabPingModule();
		new NameOptimizerModule();
		new NickHiderModule();
		new CustomLPModule();
		new SkinChangerModule();
		new CapesModule();
		new PlayerIconsModule();
		new NoFireModule();
		new HitColorModule();
		new DamageTintModule();
		new HitBoxesModule();
		new ChatToggleModule();
		new CrosshairModule();
		new GuiScaleModule();
		new EffectIconsModule();
		new EffectStatusModule();
		new TimeChangerModule();
		new FullBrightModule();
		new FogColourModule();
		new SaturationModule();
		new HitSoundsModule();
		new BlockOverlayModule();
		new NoDeathAnimationModule();
		new OldBackwardWalkModule();
		new FakePlayerModule();
		new NoBlurModule();
		new VisualRatioModule();
		new OptifineModule();
		new CustomSkyModule();
		new NoElyModule();
		new ItemSwitchModule();
		new GlintModule();
		new DropSettingsModule();
		new ScoreboardModule();
		new AnnouncementsModule();
		new AutoTextModule();
		new HandTransformModule();
		new ViewmodelChangerModule();
		new ParticlesModule();
		new KillEffectsModule();
		new TotemDisplayModule();
		new ArmorHudModule();
		new FpsModule();
		new CpsModule();
		new KeystrokesModule();
		new ReachDisplayModule();
		new ComboCounterModule();
		new ClockModule();
		new ArmorChangerModule();
		new ResourcePackSkipModule();
		new PackConvertorModule();
		new NoPackWarnsModule();

		// Config is loaded once every module above has been constructed, and the crosshair refresh
		// right after it runs against the loaded settings.
		ConfigManager.load();

		// get() may return null, so each module accessor used in this method is null-checked
		// first.
		CrosshairModule crosshairModule = CrosshairModule.get();
		if (crosshairModule != null) {
			crosshairModule.refreshDesignModes();
		}

		// Folders and the pack are created before the reload listeners are registered and before
		// any startup hook runs.
		CustomItemTextures.ensureFolderExists();
		CustomSkins.ensureFolderExists();
		CustomCapes.ensureFolderExists();
		XxResourcePack.ensurePackExists();

		// Does nothing while the OptiFine runtime is off; any exception from dropping missing
		// armour layers is swallowed, so a failure there does not stop the rest of the reload.
		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
			@Override
			public class_2960 getFabricId() {
				return class_2960.method_60655(X_x.MOD_ID, "optifine_cit_compile");
			}

			@Override
			public void method_14491(class_3300 manager) {
				if (!OptifineModule.isRuntimeEnabled()) {
					return;
				}
				try {
					OptifineCITRuntime.dropMissingArmorLayers(manager);
				} catch (Exception ignored) {
				}
			}
		});
		// On every reload the glint cache is cleared before refresh, so refresh recomputes instead
		// of reusing values built from the previous resources.
		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
			@Override
			public class_2960 getFabricId() {
				return class_2960.method_60655(X_x.MOD_ID, "glint_colour");
			}

			@Override
			public void method_14491(class_3300 manager) {
				GlintColourUtil.invalidateCache();
				GlintColourUtil.refresh();
			}
		});
		// Only marks saturation state invalid on reload; no rebuild happens here.
		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
			@Override
			public class_2960 getFabricId() {
				return class_2960.method_60655(X_x.MOD_ID, "saturation_post");
			}

			@Override
			public void method_14491(class_3300 manager) {
				SaturationUtil.invalidate();
			}
		});

		// After startup, the config's startup hooks run first. An enabled skin changer then has
		// its applied-pack state cleared before the override is reapplied. Item-switch and
		// hit-sound modules sync their resources last.
		ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
			LoadUtil.warm();
			ConfigManager.applyStartupHooks();
			SkinChangerModule skinChanger = SkinChangerModule.get();
			if (skinChanger != null && skinChanger.isEnabled()) {
				skinChanger.invalidateAppliedSkinPackState();
				skinChanger.applySkinOverride();
			}
			ItemSwitchModule itemSwitch = ItemSwitchModule.get();
			if (itemSwitch != null) {
				itemSwitch.syncItemSwitchResourcesIfNeeded();
			}
			HitSoundsModule hitSounds = HitSoundsModule.get();
			if (hitSounds != null) {
				hitSounds.syncHitSoundResourcesIfNeeded();
			}
		});
		// LoadUtil.warm runs again on every server join, not only at startup.
		ClientPlayConnectionEvents.JOIN.register((class_634 handler, PacketSender sender, class_310 client) -> LoadUtil.warm());

		// One KeybindHandler is captured by the tick lambda, so any state it holds lasts across
		// ticks.
		KeybindHandler keybindHandler = new KeybindHandler();
		// Exactly one kill-effects path runs per tick: the module tick while its runtime is
		// enabled, the idle tick otherwise; keybinds are polled after it.
		ClientTickEvents.START_CLIENT_TICK.register(client -> {
			if (KillEffectsModule.isRuntimeEnabled()) {
				KillEffectsModule.tick();
			} else {
				KillEffectsUtil.tickWhenIdle();
			}
			keybindHandler.onTick();
		});
		// The tick delta read from the counter is passed to each render module, and modules draw
		// in the order getRenderModules returns them.
		HudRenderCallback.EVENT.register((class_332 drawContext, class_9779 tickCounter) -> {
			float tickDelta = tickCounter.method_60637(false);
			for (Module module : ModuleManager.INSTANCE.getRenderModules()) {
				module.onRender(drawContext, tickDelta);
			}
		});
		// An open click GUI is disabled before saving, so the config is written after the GUI's
		// disable step has run.
		ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
			ClickGuiModule gui = ClickGuiModule.get();
			if (gui != null && gui.isEnabled()) {
				gui.disable();
			}
			ConfigManager.save();
		});
	}
}
