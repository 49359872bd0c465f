// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client;

import java.io.File;
import java.nio.file.Path;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

/**
 * The game client. It fires the loaders' events where the real loaders hook in: Fabric's and
 * Forge's alike, since only the started loader's mod has listened to them.
 */
public class Minecraft {

    public static final String DEFAULT_VERSION = "26.1";

    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options;
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public LocalPlayer player;
    private final GameProfile user;
    private final String version;
    private MinecraftServer server;
    private boolean running = true;

    /**
     * The game builds its client from a GameConfig; this stub takes the folder, profile and
     * version directly.
     */
    public Minecraft(Path gameDir, GameProfile user, String version) {
        this.gameDirectory = gameDir.toFile();
        this.options = new Options(gameDir);
        this.user = user;
        this.version = version;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public String getLaunchedVersion() {
        return version;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    public void execute(Runnable task) {
        // Runs the task at once on the calling thread, where the game queues tasks from other
        // threads for its main thread.
        task.run();
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    /** Starts the integrated server and joins it; the login is handled in a tick, as in the game. */
    public void joinWorld() {
        server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTING.listeners().forEach(listener -> listener.onServerStarting(server));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        player = new LocalPlayer(user);
        gui.setScreen(null);
        ClientPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(null, null, this));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        tick();
    }

    public void leaveWorld() {
        ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(null, this));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        player = null;
        server = null;
        gui.setScreen(null);
    }

    /** Draws the current screen once. */
    public GuiGraphicsExtractor render() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        Screen screen = gui.screen();
        if (screen != null) {
            // The mouse position and tick delta are always 0 here, unlike the game's cursor and
            // partial tick.
            ScreenEvents.beforeExtract(screen).listeners().forEach(listener -> listener.beforeExtract(screen, graphics, 0, 0, 0));
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen));
            screen.extractRenderState(graphics, 0, 0, 0);
        }
        return graphics;
    }
}
