package zenvera.x_x.module.setting;

import com.google.gson.JsonElement;

import java.util.function.BooleanSupplier;

/**
 * A named module value. The name is the config key, so it must be unique within its module.
 */
public abstract class Setting {
    private final String name;
    /** "Shown in the GUI when"; () -> false marks a config-only value. Null means always shown. */
    private final BooleanSupplier visibility;

    protected Setting(String name, BooleanSupplier visibility) {
        this.name = name;
        this.visibility = visibility;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visibility == null || visibility.getAsBoolean();
    }

    public abstract JsonElement toJson();

    /**
     * Throws on a value of the wrong shape; ConfigManager skips that entry and keeps the current value.
     */
    public abstract void fromJson(JsonElement json);
}
