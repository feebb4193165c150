// Stand-in for the game's ProfileComponent (intermediary class_9296): the profile on a player head.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(GameProfile comp_2413) {
}
