/*
 * Starts one fabric game for every test, with pack id 123, NewVersionMsg on and installed version
 * 1.0.0. The version badge is read from a local server that serves whatever `badge` holds when
 * asked. Each chat test sets the badge, joins, ticks and leaves, so the next join starts without a
 * world. The last test calls the parsing steps directly: badge label, loader match, version
 * extraction and version comparison.
 */
package net.lorviro.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.lorviro.core.TestGame;
import net.lorviro.core.cape.CapeRegistry;
import net.minecraft.client.Minecraft;

/** The new modpack version message, from a badge served on 127.0.0.1. */
class ModpackVersionTest {

    @TempDir
    static Path dir;

    /**
     * The supplier given to TestGame.serve reads this when a request arrives, and volatile makes
     * each test's new value visible there.
     */
    static volatile String badge;

    static Minecraft minecraft;

    @BeforeAll
    static void start() throws IOException {
        System.setProperty(ModpackVersion.URL_PROPERTY, TestGame.serve(() -> badge) + "curseforge/v/");
        System.setProperty(CapeRegistry.URL_PROPERTY, dir.resolve("no-capes.json").toUri().toString());
        TestGame.config(dir, "[misc]", "ModPackID = 123", "NewVersionMsg = true", "Version = \"1.0.0\"");
        minecraft = TestGame.start("fabric", dir);
    }

    private static String title(String label) {
        // The label sits in the SVG title after "version: ", next to a text element that should
        // not be taken as the label.
        return "<svg><title>version: " + label + "</title><text x=\"5\" y=\"14\">other</text></svg>";
    }

    /**
     * The chat is copied so that later ticks cannot change the list the caller checks.
     */
    private static List<String> chatAfterJoinAndTicks(int ticks) {
        minecraft.joinWorld();
        for (int i = 0; i < ticks; i++) {
            minecraft.tick();
        }
        return List.copyOf(minecraft.player.chat);
    }

    @Test
    void aNewerVersionIsToldInChatAHundredTicksAfterJoining() {
        badge = title("Pack-fabric-1.2.0");
        // joinWorld ticks once itself, so 99 more ticks make 100 in all with no message, and the
        // tick on the next line brings it.
        assertEquals(List.of(), chatAfterJoinAndTicks(99));
        minecraft.tick();
        // 1.2.0 is taken from the end of "Pack-fabric-1.2.0" and differs from the configured
        // 1.0.0.
        assertEquals(List.of("There is a newer version of the modpack: 1.2.0"), minecraft.player.chat);
        // The game is shared by all tests, so each chat test leaves the world before the next one
        // joins.
        minecraft.leaveWorld();
    }

    @Test
    void anotherLoadersFileIsSkipped() {
        badge = title("Pack-NeoForge-1.2.0.zip");
        // Even 150 ticks after joining, a label for NeoForge gives no message on fabric.
        assertEquals(List.of(), chatAfterJoinAndTicks(150));
        minecraft.leaveWorld();
    }

    @Test
    void badgeAndVersionRules() throws IOException {
        badge = title("1.3.0-fabric");
        assertEquals("1.3.0-fabric", ModpackVersion.getLabelFromModpackID(1));
        badge = "<svg><text x=\"5\" y=\"14\">version</text><text x=\"60\" y=\"14\" fill=\"#fff\">1.4.0</text></svg>";
        // With no title, the label comes from the badge's value text 1.4.0, not from the caption
        // "version".
        assertEquals("1.4.0", ModpackVersion.getLabelFromModpackID(1));
        badge = "<svg>not found</svg>";
        // A badge with neither a title nor a value text is an IOException, not a null label.
        assertThrows(IOException.class, () -> ModpackVersion.getLabelFromModpackID(1));

        assertTrue(ModpackVersion.matchesLoader("1.3.0ft", "forge"));
        assertTrue(ModpackVersion.matchesLoader("fabric+neoforge-1.3.0", "NeoForge"));
        // A NeoForge label is not counted as forge, although its name contains "forge".
        assertFalse(ModpackVersion.matchesLoader("Pack-NeoForge-1.3.0.zip", "forge"));
        // "neoforge1" is not read as the NeoForge loader, so this label still matches fabric.
        assertTrue(ModpackVersion.matchesLoader("Pack-neoforge1-1.3.0", "fabric"));

        // The Minecraft version 1.21.1 earlier in the label is passed over, and the version after
        // the loader is returned.
        assertEquals("1.3.0", ModpackVersion.extractVersionFromString("Pack-1.21.1-neoforge-1.3.0"));
        assertEquals("1.3.0", ModpackVersion.extractVersionFromString("1.3.0ft"));
        // A label with a digit but no dot still yields a version, and the leading v is kept; with
        // no digit at all the result is null.
        assertEquals("v7", ModpackVersion.extractVersionFromString("Pack-v7"));
        assertNull(ModpackVersion.extractVersionFromString("Pack-final"));

        assertTrue(ModpackVersion.isSameVersion("1.3.0", "Pack-fabric-1.3.0"));
        // Argument order matters: the first value must itself be the bare version, and a null
        // first value is never the same.
        assertFalse(ModpackVersion.isSameVersion("Pack-1.3.0", "1.3.0"));
        assertFalse(ModpackVersion.isSameVersion(null, "1.3.0"));
    }
}
