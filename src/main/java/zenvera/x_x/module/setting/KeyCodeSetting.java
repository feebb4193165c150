/*
 * Holds one int key binding, written to JSON as a bare number. It is always shown, since its
 * constructor passes no visibility supplier.
 */
package zenvera.x_x.module.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * A GLFW key code, a KeyHelper-encoded mouse button, or Module.KEY_NONE for unbound.
 */
public class KeyCodeSetting extends Setting {
    private int key;

    public KeyCodeSetting(String name, int key) {
        super(name, null);
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(key);
    }

    @Override
    public void fromJson(JsonElement json) {
        // If getAsInt throws, the assignment never runs and the old key stays.
        key = json.getAsInt();
    }
}
