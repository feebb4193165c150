/*
 * Holds text capped at maxLength characters. Every write, including the constructor's initial
 * value and loaded config, passes through setValue, which turns null into an empty string and cuts
 * anything longer.
 */
package zenvera.x_x.module.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.BooleanSupplier;

public class StringSetting extends Setting {
    private final int maxLength;
    private String value;

    public StringSetting(String name, String value, int maxLength) {
        this(name, value, maxLength, null);
    }

    public StringSetting(String name, String value, int maxLength, BooleanSupplier visibility) {
        super(name, visibility);
        this.maxLength = maxLength;
        setValue(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        if (value == null)
            value = "";
        // For example, with maxLength 4, "hello" is stored as "hell"; the length counts UTF-16
        // chars.
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(value);
    }

    @Override
    public void fromJson(JsonElement json) {
        setValue(json.getAsString());
    }
}
