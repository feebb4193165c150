package zenvera.x_x;

import zenvera.x_x.module.Module;
import zenvera.x_x.module.setting.Setting;

/** Finds a module's setting by its config name, as the click GUI lists them. */
final class SettingLookup {
    static <T extends Setting> T get(Module module, String name, Class<T> type) {
        for (Setting setting : module.getSettings())
            if (setting.getName().equals(name))
                return type.cast(setting);
        throw new AssertionError(module.getName() + " has no setting " + name);
    }

    private SettingLookup() { }
}
