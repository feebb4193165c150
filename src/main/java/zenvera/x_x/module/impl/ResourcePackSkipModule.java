/*
 * Toggle with no settings or behaviour of its own. Enabling and disabling only flip a volatile
 * flag, which, together with the instance's enabled state, answers isRuntimeEnabled for other
 * code.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

public final class ResourcePackSkipModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;
    private static ResourcePackSkipModule instance;

    public ResourcePackSkipModule() {
        super("ResourcePackSkip", Category.MISC, KEY_NONE);
        instance = this;
    }

    public static ResourcePackSkipModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }
}
