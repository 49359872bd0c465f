// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {

    /** The chat lines this player was shown. */
    public final List<String> chat = new ArrayList<>();

    public LocalPlayer(GameProfile profile) {
        super(profile);
    }

    public void sendSystemMessage(Component message) {
        // Minecraft shows the text in the in-game chat instead of keeping and printing it.
        chat.add(message.getString());
        System.out.println("[CHAT] " + message.getString());
    }
}
