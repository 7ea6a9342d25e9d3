// Stand-in for the game's account library: a player's id and name.
package com.mojang.authlib;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public record GameProfile(UUID id, String name) {

    /** The profile of a player playing offline, whose id is derived from the name. */
    public static GameProfile offline(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }
}
