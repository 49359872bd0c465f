package net.lorviro.core.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.lorviro.core.LorviRoCore;
import net.lorviro.core.client.SXClient;
import net.lorviro.core.event.ClientEvents;
import net.lorviro.core.event.InstanceGuardEvents;
import net.lorviro.core.event.MultiplayerScreenEvents;
import net.lorviro.core.event.PauseScreenEvents;
import net.lorviro.core.fabric.platform.FabricPlatform;

/**
 * Client-only entry point for Saturn X Core on Fabric.
 */
public class LorviRoCoreFabricClient implements ClientModInitializer {
    /**
     * LorviRoCore.init is also called by the common initializer, so on a client it runs twice,
     * each time with a new FabricPlatform.
     */
    @Override
    public void onInitializeClient() {
        // Initialize platform for client
        LorviRoCore.init(new FabricPlatform());

        // Initialize client subsystems
        SXClient.init();

        // Register client packet receivers
        FabricClientNetwork.register();

        // Register Fabric → Common Event bridges
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                ClientEvents.onPlayerJoinClient());

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                ClientEvents.onPlayerLeaveClient());

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            InstanceGuardEvents.onClientTick();
            ClientEvents.onClientTick();
        });

        // Fires for every screen; PauseScreenEvents sees all of them.
        // MultiplayerScreenEvents fires second, for JoinMultiplayerScreen only.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            PauseScreenEvents.onScreenInit(screen, Screens.getWidgets(screen)::add);

            // Every other screen stops here, after the pause-screen handler has already seen it.
            if (!(screen instanceof JoinMultiplayerScreen)) return;
            MultiplayerScreenEvents.onScreenInit(screen, Screens.getWidgets(screen)::add);

            // The render hook is attached to this screen object only, and is attached again
            // whenever the screen is initialised.
            ScreenEvents.beforeExtract(screen).register((drawn, extractor, mouseX, mouseY, tickDelta) ->
                    MultiplayerScreenEvents.onScreenRender(drawn));
        });
    }
}
