/*
 * Connects Forge client events to the handler classes in net.lorviro.core.event: init sets up
 * SXClient, then registers five listeners on the global Forge event bus, and each listener
 * forwards only what those handlers need from its event.
 */
package net.lorviro.core.forge.client;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.lorviro.core.client.SXClient;
import net.lorviro.core.event.ClientEvents;
import net.lorviro.core.event.InstanceGuardEvents;
import net.lorviro.core.event.MultiplayerScreenEvents;
import net.lorviro.core.event.PauseScreenEvents;

public final class LorviRoCoreForgeClient {

    private LorviRoCoreForgeClient() { }

    public static void init() {
        SXClient.init();
        IEventBus bus = MinecraftForge.EVENT_BUS;
        // LOW priority makes this join listener run after listeners registered at the default
        // NORMAL priority for the same event.
        bus.addListener(EventPriority.LOW, LorviRoCoreForgeClient::onPlayerJoinClient);
        bus.addListener(LorviRoCoreForgeClient::onPlayerLeaveClient);
        bus.addListener(LorviRoCoreForgeClient::onClientTick);
        bus.addListener(LorviRoCoreForgeClient::onScreenInit);
        bus.addListener(LorviRoCoreForgeClient::onScreenRender);
    }

    private static void onPlayerJoinClient(ClientPlayerNetworkEvent.LoggingIn event) {
        ClientEvents.onPlayerJoinClient();
    }

    private static void onPlayerLeaveClient(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientEvents.onPlayerLeaveClient();
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases, so this filter runs the handlers
        // once per tick, after that tick's work.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // The instance guard runs before the general client tick handler within each tick.
        InstanceGuardEvents.onClientTick();
        ClientEvents.onClientTick();
    }

    private static void onScreenInit(ScreenEvent.Init.Post event) {
        // Post fires after the screen has built its own widgets, and event::addListener lets each
        // handler add widgets to it; both handlers receive every initialised screen.
        MultiplayerScreenEvents.onScreenInit(event.getScreen(), event::addListener);
        PauseScreenEvents.onScreenInit(event.getScreen(), event::addListener);
    }

    private static void onScreenRender(ScreenEvent.Render.Pre event) {
        // Pre fires before the screen draws itself.
        MultiplayerScreenEvents.onScreenRender(event.getScreen());
    }
}
