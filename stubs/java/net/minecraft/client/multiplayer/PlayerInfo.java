// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.PlayerSkin;

/** A player in the tab list, and the skin that the renderer draws them with. */
public class PlayerInfo {

    private final GameProfile profile;
    private final PlayerSkin skin;

    public PlayerInfo(GameProfile profile, PlayerSkin skin) {
        this.profile = profile;
        this.skin = skin;
    }

    public GameProfile getProfile() {
        return profile;
    }

    /**
     * Minecraft looks the skin up from the profile, while here it is only the one passed in.
     */
    public PlayerSkin getSkin() {
        return skin;
    }
}
