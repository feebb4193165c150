/*
 * Holds ChatToggle's on/off state and its exception list. The constructor stores itself as the
 * static instance that get() and isRuntimeEnabled() read. getExceptions splits the setting again
 * on every call, so edits apply without a toggle.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.setting.StringSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * While on, incoming chat is hidden (ChatHudMixin) except lines containing one of the
 * comma-separated exceptions.
 */
public final class ChatToggleModule extends Module
{
    private static volatile boolean runtimeEnabled;
    private static ChatToggleModule instance;

    private final StringSetting exceptions = new StringSetting("Exceptions", "", 256);

    public ChatToggleModule()
    {
        super("ChatToggle", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static ChatToggleModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        // A true flag answers at once; otherwise the instance's isEnabled decides, and before any
        // instance exists the answer is false.
        if (runtimeEnabled) return true;
        ChatToggleModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }

    /** The non-blank entries of the Exceptions setting, trimmed. */
    public List<String> getExceptions()
    {
        List<String> list = new ArrayList<>();
        // Blank parts are dropped and the rest trimmed: e.g. "gg, , hi " gives [gg, hi], and the
        // empty default gives an empty list.
        for (String part : exceptions.getValue().split(","))
        {
            if (!part.isBlank()) list.add(part.trim());
        }
        return list;
    }
}
