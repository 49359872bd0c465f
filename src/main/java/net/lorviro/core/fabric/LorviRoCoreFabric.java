package net.lorviro.core.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.lorviro.core.LorviRoCore;
import net.lorviro.core.fabric.network.FabricNetwork;
import net.lorviro.core.fabric.platform.FabricPlatform;

/**
 * Main entry point for Saturn X Core on Fabric.
 * Common initialization (runs on both client and server).
 */
public class LorviRoCoreFabric implements ModInitializer {
    /**
     * Payload types are registered only from here, on both sides; the client receivers in
     * FabricClientNetwork depend on this initializer having run first.
     */
    @Override
    public void onInitialize() {
        // Register the Fabric platform backend
        LorviRoCore.init(new FabricPlatform());

        // Register networking payloads and receivers
        FabricNetwork.register();

        // Register server-side lifecycle events
        ServerLifecycleEvents.SERVER_STARTING.register(server -> LorviRoCore.onServerStarting());
    }
}
