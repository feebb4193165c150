// Stand-in for the game's PlayerSkinProvider (intermediary class_1071).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1071 {
    // getSkinTextures(profile): no skin server here, so the default skin for the profile's UUID
    public class_8685 method_52862(GameProfile profile) { return class_640.defaultSkin(profile.getId()); }
}
