// Stand-in for Forge (not its code).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent {

    /**
     * Ignores the server, unlike Forge, whose event returns it from getServer.
     */
    public ServerStartingEvent(MinecraftServer server) {
    }
}
