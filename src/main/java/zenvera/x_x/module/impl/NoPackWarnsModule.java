/*
 * Holds the state that ResourcePackProfileNoWarnsMixin checks before each compatibility answer.
 * The constructor stores itself as the static instance, and onEnable and onDisable keep a volatile
 * flag in step. isRuntimeEnabled is true when that flag or the instance's own enabled state is
 * set.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

/**
 * While on, every pack reports itself compatible, so the game shows no incompatible-pack warning.
 */
public final class NoPackWarnsModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;
    private static NoPackWarnsModule instance;

    public NoPackWarnsModule() {
        super("NoPackWarns", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static NoPackWarnsModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }
}
