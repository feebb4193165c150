package zenvera.x_x.gui;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;

/**
 * The click GUI as a module: on means the screen is open. Only ModKeybinds.openClickGui toggles it;
 * ModuleManager keeps it out of the keybound list, so its own key is never polled.
 */
public final class ClickGuiModule extends Module {
    private static ClickGuiModule instance;

    public ClickGuiModule() {
        super("ClickGui", Category.MISC, KEY_NONE);
        instance = this;
    }

    public static ClickGuiModule get() {
        return instance;
    }

    @Override
    protected void onEnable() {
        if (!(mc.field_1755 instanceof ClickGuiScreen))
            mc.method_1507(new ClickGuiScreen());
    }

    /**
     * Closing the screen another way (Esc) also ends here, through ClickGuiScreen.removed; the
     * screen is then already on its way out and is not closed twice.
     */
    @Override
    protected void onDisable() {
        if (mc.field_1755 instanceof ClickGuiScreen screen && !screen.closing)
            mc.method_1507(null);
    }
}
