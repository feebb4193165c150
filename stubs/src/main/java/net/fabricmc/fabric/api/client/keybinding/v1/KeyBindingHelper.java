// Stand-in for Fabric API's KeyBindingHelper: registers a key binding with the game options.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // the key binding constructor already put it in the game's list
        if (!class_304.ALL.contains(keyBinding)) class_304.ALL.add(keyBinding);
        return keyBinding;
    }
}
