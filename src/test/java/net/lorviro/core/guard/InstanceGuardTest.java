/*
 * Runs InstanceGuard in a game started with forge, over a record that a Fabric 1.21.1 launch left
 * in the legacycore folder. The warning, an InstanceMismatchScreen, appears on the first tick,
 * over the title screen. Escape leaves it up. Continue returns to the title screen and leaves the
 * recorded values as they were. Accept writes the running loader and version and clears the
 * mismatch. The second test pins how versions and loaders are compared.
 */
package net.lorviro.core.guard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.lorviro.core.TestGame;
import net.lorviro.core.cape.CapeRegistry;
import net.lorviro.core.client.gui.InstanceMismatchScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

/** A launch with another loader than the recorded one stops on the warning screen. */
class InstanceGuardTest {

    @TempDir
    Path dir;

    @Test
    void anotherLoaderShowsTheWarningWhereContinueKeepsAndAcceptMovesTheRecord() throws Exception {
        System.setProperty(CapeRegistry.URL_PROPERTY, dir.resolve("no-capes.json").toUri().toString());
        // A record of the older core mod, and a pack id, which turns the guard on.
        Files.createDirectories(dir.resolve("legacycore"));
        Files.writeString(dir.resolve("legacycore/instance.properties"), "loader=Fabric\nminecraft=1.21.1\n");
        TestGame.config(dir, "[misc]", "ModPackID = 5");
        Minecraft minecraft = TestGame.start("forge", dir);
        Screen title = minecraft.gui.screen();
        assertInstanceOf(TitleScreen.class, title);

        // Right after start the title screen still shows, and the warning appears only once a tick
        // has run.
        minecraft.tick();
        Screen warning = minecraft.gui.screen();
        assertInstanceOf(InstanceMismatchScreen.class, warning);
        assertTrue(warning.toString().contains("It was first launched with Fabric 1.21.1 and is now running forge 1.21.8."));
        assertTrue(warning.toString().contains("The mod loader has changed."));
        // 1.21.1 and 1.21.8 share the major and minor part 1.21, so only the loader line appears.
        assertFalse(warning.toString().contains("The Minecraft version has changed."));

        warning.escape();
        assertSame(warning, minecraft.gui.screen());

        Path record = dir.resolve("saturnxcore/instance.properties");
        warning.widget("gui.saturnxcore.instance_mismatch.continue").onClick();
        assertSame(title, minecraft.gui.screen());
        // After Continue, the Fabric launch's values are found unchanged under saturnxcore rather
        // than legacycore.
        assertEquals("loader=Fabric\nminecraft=1.21.1\n", Files.readString(record));
        // A further tick does not bring the warning back after Continue.
        minecraft.tick();
        assertSame(title, minecraft.gui.screen());

        // The mismatch is still held after Continue, so the warning can be opened again by hand to
        // try Accept.
        minecraft.gui.setScreen(new InstanceMismatchScreen(title, InstanceGuard.getMismatch()));
        minecraft.gui.screen().widget("gui.saturnxcore.instance_mismatch.accept").onClick();
        assertSame(title, minecraft.gui.screen());
        // The rewritten record uses the platform line separator, unlike the hand-written one, and
        // endsWith pins only its last two lines.
        assertTrue(Files.readString(record).endsWith("loader=forge" + System.lineSeparator() + "minecraft=1.21.8" + System.lineSeparator()));
        assertNull(InstanceGuard.getMismatch());
    }

    @Test
    void onlyMajorAndMinorOfTheMinecraftVersionCount() {
        assertEquals("1.21", InstanceGuard.majorMinor("1.21.8"));
        // Surrounding spaces and the -pre1 suffix are dropped, and a value with no dot, as on the
        // next line, comes back whole.
        assertEquals("1.21", InstanceGuard.majorMinor(" 1.21-pre1 "));
        assertEquals("snapshot", InstanceGuard.majorMinor("snapshot"));
        InstanceGuard.Launch fabric = new InstanceGuard.Launch("fabric", "1.21.1");
        // The loader is compared without case, and 1.21.1 against 1.21.8 is the same 1.21, so
        // neither flag is set.
        assertFalse(new InstanceGuard.Mismatch(fabric, new InstanceGuard.Launch("FABRIC", "1.21.8")).minecraftChanged());
        assertFalse(new InstanceGuard.Mismatch(fabric, new InstanceGuard.Launch("FABRIC", "1.21.8")).loaderChanged());
        assertTrue(new InstanceGuard.Mismatch(fabric, new InstanceGuard.Launch("fabric", "1.22")).minecraftChanged());
    }
}
