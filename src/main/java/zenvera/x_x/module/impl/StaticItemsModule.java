/*
 * Toggle for the items category with no settings. It calls enable() during construction, so it
 * starts switched on.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

public final class StaticItemsModule extends zenvera.x_x.module.Module {

    private static volatile boolean runtimeEnabled = false;
    private static StaticItemsModule instance;

    public StaticItemsModule() {
        // Enabled by default.
        super("StaticItems", Category.ITEMS, KEY_NONE);
        instance = this;
        // Runs after instance is assigned, so anything triggered by enabling already sees get()
        // return this object.
        enable();
    }

    public static StaticItemsModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }
}
