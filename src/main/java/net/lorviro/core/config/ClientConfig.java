/*
 * Defines the client settings file with its misc, server_button and cosmetics sections, and loads
 * it from a config directory. The constructor registers each section through one
 * ConfigSpec.Builder and keeps the built spec in the static SPEC. The static load, isLoaded and
 * reloadIfChanged methods all work through SPEC, and the settings are read back through the static
 * fields of the nested classes. On first load, an old-named file is copied over before reading, so
 * its values replace the defaults.
 */
package net.lorviro.core.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.lorviro.core.LorviRoCore;

/**
 * The settings of the client side of LorviRoCore, kept in
 * saturnxcore-client.toml.
 */
public class ClientConfig {

    /**
     * Null until the first ClientConfig is constructed; each construction replaces it with the
     * newest spec.
     */
    public static ConfigSpec SPEC;

    public final MiscSettings misc;
    public final ServerButtonSettings serverButton;
    public final CosmeticSettings cosmetics;

    public final ConfigSpec spec;

    public ClientConfig() {
        ConfigSpec.Builder builder = new ConfigSpec.Builder("saturnxcore-client.toml");

        // Sections appear in the file in the order these objects are created; each must pop its
        // section before the next one pushes, or the builder throws IllegalStateException.
        this.misc = new MiscSettings(builder);
        this.serverButton = new ServerButtonSettings(builder);
        this.cosmetics = new CosmeticSettings(builder);

        this.spec = builder.build();
        SPEC = this.spec;
    }

    public static void load(Path configDir) {
        if (SPEC == null) {
            // The instance itself is discarded: constructing it is only needed for the SPEC and
            // static entry fields it assigns.
            new ClientConfig();
        }

        // Must run before SPEC.load, because load saves and thereby creates the current file,
        // after which the legacy file would never be copied.
        adoptLegacyFile(configDir);
        SPEC.load(configDir);
    }

    /**
     * Copies the settings file of the old name over when there is no current
     * one yet, instead of starting from defaults.
     */
    private static void adoptLegacyFile(Path configDir) {
        Path file = configDir.resolve("saturnxcore-client.toml");
        Path legacy = configDir.resolve("legacycore-client.toml");

        // An existing current file always wins; the legacy file is only used when the current one
        // is absent.
        if (Files.exists(file) || Files.notExists(legacy)) {
            return;
        }

        try {
            // Files.copy does not create missing parent directories, so configDir is created
            // first.
            Files.createDirectories(configDir);
            Files.copy(legacy, file);
            LorviRoCore.LOGGER.info("Settings carried over from {}", legacy.getFileName());
        } catch (IOException e) {
            // A damaged legacy file only costs us the defaults, never the start
            LorviRoCore.LOGGER.warn("Could not carry {} over, the default values are used instead", legacy, e);
        }
    }

    public static boolean isLoaded() {
        return SPEC != null && SPEC.isLoaded();
    }

    /**
     * Picks a saved change up while the game runs.
     */
    public static void reloadIfChanged() {
        if (SPEC != null) {
            SPEC.reloadIfChanged();
        }
    }

    public static class MiscSettings {

        public static ConfigValue<Integer> ModPackID;
        public static BooleanValue NewVersionMsg;
        public static ConfigValue<String> Version;
        public static BooleanValue InstanceGuard;

        public MiscSettings(ConfigSpec.Builder builder) {
            builder.comment("Misc Settings").push("misc");

            ModPackID = builder.comment("Project ID on CurseForge")
                    .define("ModPackID", 0);

            NewVersionMsg = builder.comment("Receive a message in chat when a new version of the Modpack is released")
                    .define("NewVersionMsg", false);

            Version = builder.comment("The version of the modpack    !DON'T TOUCH!")
                    .define("Version", "0.0.0.0");

            // The embedded line break makes save write this comment as two separate # lines.
            InstanceGuard = builder.comment("Stop on a warning screen when this instance is started with another modloader or Minecraft\nversion than the first time, before any world can be opened. Meant for modpacks: also on whenever ModPackID is set")
                    .define("InstanceGuard", false);

            builder.pop();
        }
    }

    public static class ServerButtonSettings {

        public static BooleanValue ShowBanner;
        public static BooleanValue ShowButton;
        public static ConfigValue<String> Url;
        public static IntValue MaxWidth;

        public ServerButtonSettings(ConfigSpec.Builder builder) {
            builder.comment("Hosting (affiliate) promos shown on the Multiplayer screen").push("server_button");

            ShowBanner = builder.comment("Show the hosting banner on top of the server list")
                    .define("ShowBanner", false);

            ShowButton = builder.comment("Show the Rent a Server button next to the vanilla Multiplayer buttons")
                    .define("ShowButton", false);

            Url = builder.comment("Link opened by the banner and by the button. Only http/https links are accepted, an invalid link hides both")
                    .define("Url", "https://www.bisecthosting.com/lorviro?r=ccm");

            // Values outside 100..1000 are clamped by IntValue, e.g. 2000 is stored and written
            // back as 1000.
            MaxWidth = builder.comment("Maximum width of the banner in pixels, its height follows the image ratio")
                    .defineInRange("MaxWidth", 400, 100, 1000);

            builder.pop();
        }
    }

    public static class CosmeticSettings {

        public static BooleanValue ShowCapes;

        public CosmeticSettings(ConfigSpec.Builder builder) {
            builder.comment("Cosmetics handed out by LorviRo Studios").push("cosmetics");

            ShowCapes = builder.comment("Show the LorviRo capes. Turning this off also stops the game from downloading the list of who wears one")
                    .define("ShowCapes", true);

            builder.pop();
        }
    }
}
