/*
 * Starts a game in a "game" folder inside the temporary folder. It checks that the current and
 * legacy file helpers resolve their parts against that game folder and create folders and files
 * there. Paths that lead outside it give null and create nothing.
 */
package net.lorviro.core.utils.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.lorviro.core.TestGame;
import net.lorviro.core.cape.CapeRegistry;
import net.tellator.gabrielecore.utils.file.GCFilesHelper;

/** Files and folders inside the game folder, and nothing outside it. */
class SXFilesHelperTest {

    @TempDir
    Path parent;

    @Test
    void pathsInsideAreCreatedAndPathsOutsideRefused() {
        Path game = parent.resolve("game");
        System.setProperty(CapeRegistry.URL_PROPERTY, parent.resolve("no-capes.json").toUri().toString());
        TestGame.start("fabric", game);

        assertEquals(game.resolve("a/b"), SXFilesHelper.createDir("a", "b"));
        assertTrue(Files.isDirectory(game.resolve("a/b")));
        // The parts are joined and normalised, so "a", "x", "..", "c.txt" ends at a/c.txt inside
        // the game folder.
        assertEquals(game.resolve("a/c.txt"), GCFilesHelper.createFile("a", "x", "..", "c.txt"));
        assertTrue(Files.isRegularFile(game.resolve("a/c.txt")));
        assertTrue(SXFilesHelper.isFirstRun());

        assertNull(SXFilesHelper.createDir("..", "outside"));
        // "game-sibling" starts with the same characters as "game" but lies outside it, and is
        // refused like the ".." case above.
        assertNull(GCFilesHelper.createFile(parent.resolve("game-sibling/x.txt")));
        assertFalse(SXFilesHelper.exists(parent.resolve("no-capes.json")));
        // Refused paths leave nothing behind on disk.
        assertFalse(Files.exists(parent.resolve("outside")));
        assertFalse(Files.exists(parent.resolve("game-sibling")));
    }
}
