// Stand-in for Fabric Loader and Fabric API (not their code).
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {

    /**
     * Fabric API also has SERVER_STARTED, SERVER_STOPPING and SERVER_STOPPED; only this one is
     * here.
     */
    public static final Event<ServerStarting> SERVER_STARTING = new Event<>();

    private ServerLifecycleEvents() {}

    public interface ServerStarting {
        void onServerStarting(MinecraftServer server);
    }
}
