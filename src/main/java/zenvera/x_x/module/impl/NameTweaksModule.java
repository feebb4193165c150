/*
 * Stores name tag options for other code. Boolean getters AND each toggle with the module's
 * enabled state, so they read false while the module is off. The ping offset is shown only when
 * ping and ping-above are both on.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.NumberSetting;

public final class NameTweaksModule extends Module
{
    private static volatile boolean runtimeEnabled;
    private static NameTweaksModule instance;

    private final BooleanSetting nameTagPing = new BooleanSetting("Name Tag Ping", false);
    private final BooleanSetting nameTagPingColour = new BooleanSetting("Ping Colour", false);
    private final BooleanSetting nameTagPingAbove = new BooleanSetting("Ping Above Name", false);
    /**
     * Range -30 to 0, default -10.
     */
    private final NumberSetting pingAboveOffset = new NumberSetting("Ping Offset", -10.0, -30.0, 0.0, 0,
            1.0, () -> nameTagPing.getValue() && nameTagPingAbove.getValue());
    private final BooleanSetting nameInF5 = new BooleanSetting("Name In F5", false);

    public NameTweaksModule()
    {
        super("NameTweaks", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static NameTweaksModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        if (runtimeEnabled) return true;
        NameTweaksModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }

    public boolean isNameTagPingEnabled() { return isEnabled() && nameTagPing.getValue(); }
    public boolean isNameTagPingColourEnabled() { return isEnabled() && nameTagPingColour.getValue(); }
    public boolean isNameTagPingAboveEnabled() { return isEnabled() && nameTagPingAbove.getValue(); }
    /**
     * Not gated by enabled state or toggles; callers should check isNameTagPingAboveEnabled first.
     */
    public float getPingAboveOffset() { return pingAboveOffset.getValueFloat(); }
    public boolean isNameInF5Enabled() { return isEnabled() && nameInF5.getValue(); }
}
