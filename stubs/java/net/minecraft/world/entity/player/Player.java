// Stand-in for Minecraft, the game (not its code).
package net.minecraft.world.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

public abstract class Player {

    private final GameProfile profile;

    protected Player(GameProfile profile) {
        this.profile = profile;
    }

    public UUID getUUID() {
        return profile.id();
    }
}
