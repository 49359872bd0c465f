/*
 * Runs one start scenario per loader. The abstract class holds the test, and the two subclasses
 * only pick fabric or forge, so JUnit runs it once for each. Each run gets a fresh temporary game
 * folder and checks the platform answers, the instance record written on a world join, and the
 * cape button on the pause screen.
 */
package net.lorviro.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.lorviro.core.cape.CapeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;

/** A loader starts the mod from its metadata, and the game's events reach it. */
abstract class StartTest {

    private final String loader;

    @TempDir
    Path dir;

    StartTest(String loader) {
        this.loader = loader;
    }

    @Test
    void startsFromItsMetadataAndHearsTheGame() throws Exception {
        // Points the cape list at a file that is never written, so the start downloads nothing.
        System.setProperty(CapeRegistry.URL_PROPERTY, dir.resolve("no-capes.json").toUri().toString());
        // Turns on InstanceGuard, which is off by default, so the server start below runs the
        // instance check.
        TestGame.config(dir, "[misc]", "InstanceGuard = true");
        Minecraft minecraft = TestGame.start(loader, dir);

        // The client start writes the settings file, keeping the line written above and filling in
        // the other entries.
        assertTrue(Files.exists(dir.resolve("config/saturnxcore-client.toml")));
        assertEquals(loader, LorviRoCore.platform().loaderName());
        assertEquals("1.21.8", LorviRoCore.platform().minecraftVersion());
        assertTrue(LorviRoCore.platform().isModLoaded(LorviRoCore.MOD_ID));

        // The integrated server's start runs the instance check, which records this first launch.
        minecraft.joinWorld();
        // Only the end is checked: the last two lines must be the loader and the game version,
        // each followed by the platform's line separator.
        assertTrue(Files.readString(dir.resolve("saturnxcore/instance.properties"))
                .endsWith("loader=" + loader + System.lineSeparator() + "minecraft=1.21.8" + System.lineSeparator()));

        minecraft.gui.setScreen(new PauseScreen(true));
        // The pause screen built with true carries the cape button; the cape list test shows that
        // false gives none.
        assertNotNull(minecraft.gui.screen().widget("gui.saturnxcore.cape.button"));
    }
}

class FabricStartTest extends StartTest {
    FabricStartTest() {
        super("fabric");
    }
}

class ForgeStartTest extends StartTest {
    ForgeStartTest() {
        super("forge");
    }
}
