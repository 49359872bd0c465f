/*
 * Runs a scripted game session from the command line. main reads the loader name, then the
 * options, then a list of steps. start builds the Minecraft object and runs the mod's entry points
 * through Fabric's or Forge's loader API. Each step then acts on that one game object, and the
 * resulting screen is printed after it. Options must come before steps, because option parsing
 * stops at the first argument that does not start with "--". The tests also start the game through
 * start, so host and tests load the mod the same way.
 */
package example;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraftforge.fml.ModList;

/**
 * The host's part, played on the stand-in game: it starts the game, loads the mod as Fabric or
 * Forge would, shows the title screen and plays the steps, printing the screen after each.
 *
 * <pre>
 * (fabric|forge) [--gameDir DIR] [--username NAME] [--uuid UUID] [--version V] [STEP...]
 * STEP: tick N | multiplayer | join | pause | press TEXT | esc | leave | render
 * </pre>
 */
public final class Host {

    /** A game tick lasts 50 ms, so that what the mod does in the background also happens here. */
    private static final long TICK_MILLIS = 50;

    private Host() {}

    /** Starts the game in gameDir and loads the mod through the named loader. */
    public static Minecraft start(String loader, Path gameDir, GameProfile user, String version) {
        // Created first, so the mod's entry points below run against a game that already exists.
        Minecraft minecraft = new Minecraft(gameDir, user, version);
        switch (loader) {
            case "fabric" -> {
                // Every "main" entry point runs before any "client" one, in the order the two
                // lists are fetched.
                FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
                FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            }
            // On Forge there are no entry-point lists here: constructing the mods runs each @Mod
            // class's constructor, such as the Forge entry class's.
            case "forge" -> ModList.get().constructMods();
            default -> throw new IllegalArgumentException("The loader is fabric or forge, not " + loader);
        }
        // This comes only after loading, so whatever the mod hooked into screen changes already
        // applies to the first screen.
        minecraft.gui.setScreen(null);
        return minecraft;
    }

    public static void main(String[] args) throws InterruptedException {
        // A mutable copy, because the arguments are consumed from the front: first the loader,
        // then the options, then the steps.
        List<String> rest = new ArrayList<>(List.of(args));
        if (rest.isEmpty()) {
            System.out.println("Usage: (fabric|forge) [--gameDir DIR] [--username NAME] [--uuid UUID] [--version V] [STEP...]");
            return;
        }
        String loader = rest.removeFirst();
        String gameDir = ".";
        String name = "Player";
        String uuid = null;
        String version = Minecraft.DEFAULT_VERSION;
        // Options are read in pairs, a name and then its value. A name with no value after it
        // makes removeFirst throw.
        while (!rest.isEmpty() && rest.getFirst().startsWith("--")) {
            String option = rest.removeFirst();
            String value = rest.removeFirst();
            switch (option) {
                case "--gameDir" -> gameDir = value;
                case "--username" -> name = value;
                // Adds dashes to a 32-character id, so 0123456789abcdef0123456789abcdef becomes
                // 01234567-89ab-cdef-0123-456789abcdef. A value that does not match is passed
                // unchanged to UUID.fromString, which rejects malformed ids.
                case "--uuid" -> uuid = value.replaceFirst("^(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})$", "$1-$2-$3-$4-$5");
                case "--version" -> version = value;
                default -> throw new IllegalArgumentException("Unknown option " + option);
            }
        }
        // Without --uuid, the id is the name-based (version 3) UUID of "OfflinePlayer:" plus the
        // name, so the same name always gets the same id.
        UUID id = uuid != null ? UUID.fromString(uuid)
                : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));

        Minecraft minecraft = start(loader, Path.of(gameDir), new GameProfile(id, name), version);
        System.out.println("> " + loader + " start\n" + minecraft.gui.screen());

        // Once the game stops running, the remaining steps are skipped.
        while (!rest.isEmpty() && minecraft.isRunning()) {
            String step = rest.removeFirst();
            // Only tick and press take an argument. For every other step it is empty, and trim
            // then drops it from the echoed step.
            String argument = step.equals("tick") || step.equals("press") ? rest.removeFirst() : "";
            List<String> drawn = List.of();
            switch (step) {
                case "tick" -> {
                    // Each tick waits 50 ms of real time, so work the mod does in the background
                    // keeps pace. The loop also ends early if a tick stops the game, and a count
                    // that is not a number throws.
                    for (int i = 0; i < Integer.parseInt(argument) && minecraft.isRunning(); i++) {
                        minecraft.tick();
                        Thread.sleep(TICK_MILLIS);
                    }
                }
                case "multiplayer" -> press(minecraft, "menu.multiplayer");
                case "join" -> minecraft.joinWorld();
                case "pause" -> minecraft.gui.setScreen(new PauseScreen(true));
                case "press" -> press(minecraft, argument);
                case "esc" -> minecraft.gui.screen().escape();
                case "leave" -> minecraft.leaveWorld();
                // The draw calls are kept so they can be printed after the screen.
                case "render" -> drawn = minecraft.render().drawn();
                default -> throw new IllegalArgumentException("Unknown step " + step);
            }
            System.out.println("> " + (step + " " + argument).trim() + "\n"
                    + (minecraft.gui.screen() == null ? "(in the world, no screen)" : minecraft.gui.screen()));
            drawn.forEach(line -> System.out.println("  drawn: " + line));
        }
        if (!minecraft.isRunning()) {
            System.out.println("The game stopped.");
        }
    }

    private static void press(Minecraft minecraft, String text) {
        // Assumes a screen is open, and finds the widget by its text or translation key, as the
        // "menu.multiplayer" step shows.
        AbstractWidget widget = minecraft.gui.screen().widget(text);
        if (widget == null) {
            throw new IllegalArgumentException("No widget '" + text + "' on this screen");
        }
        widget.onClick();
    }
}
