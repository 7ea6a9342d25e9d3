// Stand-in for the game: an entry of the tab list; the component is the player's profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_640(GameProfile method_2966) {
}
