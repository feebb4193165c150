package zenvera.x_x.module.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One of a list of named modes; the first is the default.
 */
public class ModeSetting extends Setting {
    private List<String> modes;
    private String mode;

    public ModeSetting(String name, String... modes) {
        super(name, null);
        this.modes = new ArrayList<>(Arrays.asList(modes));
        this.mode = modes.length > 0 ? modes[0] : "";
    }

    public String getMode() {
        return mode;
    }

    public List<String> getModes() {
        return modes;
    }

    /**
     * Replaces the list at runtime; the current mode is kept while it is still listed.
     */
    public void setModes(List<String> modes) {
        this.modes = new ArrayList<>(modes);
        if (!this.modes.contains(mode))
            mode = this.modes.isEmpty() ? "" : this.modes.get(0);
    }

    public void setMode(String mode) {
        if (modes.contains(mode))
            this.mode = mode;
    }

    public void next() {
        cycle(1);
    }

    public void previous() {
        cycle(-1);
    }

    private void cycle(int direction) {
        if (modes.isEmpty())
            return;
        int index = modes.indexOf(mode);
        // An unlisted (loaded) mode steps onto the first or last entry
        if (index < 0)
            index = direction > 0 ? -1 : modes.size();
        mode = modes.get(Math.floorMod(index + direction, modes.size()));
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(mode);
    }

    @Override
    public void fromJson(JsonElement json) {
        // Kept even when unlisted: the crosshair's design list is only filled in after load (setModes
        // then keeps it if listed), and HitSounds still maps the old mode names of earlier configs.
        mode = json.getAsString();
    }
}
