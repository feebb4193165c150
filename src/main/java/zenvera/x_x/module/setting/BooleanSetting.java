/*
 * Holds one named on/off value, written to JSON as a bare boolean. It is read back only from a
 * real JSON boolean, so a stored string or number cannot quietly turn into false.
 */
package zenvera.x_x.module.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.BooleanSupplier;

public class BooleanSetting extends Setting {
    private boolean value;

    public BooleanSetting(String name, boolean value) {
        // A null visibility supplier means the setting is always shown.
        this(name, value, null);
    }

    public BooleanSetting(String name, boolean value, BooleanSupplier visibility) {
        super(name, visibility);
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public void toggle() {
        value = !value;
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(value);
    }

    @Override
    public void fromJson(JsonElement json) {
        // A JSON array, object or null already throws here, because Gson's getAsJsonPrimitive
        // rejects any element that is not a primitive.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        // getAsBoolean on a non-boolean primitive reads any string as false; reject it instead
        if (!primitive.isBoolean())
            throw new IllegalArgumentException("not a boolean: " + json);
        value = primitive.getAsBoolean();
    }
}
