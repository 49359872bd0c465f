/*
 * Starts the game with a cape list already cached on disk and a server that always returns cut-off
 * JSON. It then checks that the cached entry is in use and that the cache file is unchanged.
 */
package net.lorviro.core.cape;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.lorviro.core.TestGame;

/** The cached list is read first, and a malformed download keeps it. */
class CapeCacheTest {

    @TempDir
    Path dir;

    @Test
    void theCacheIsReadFirstAndAMalformedBodyKeepsIt() throws Exception {
        Path cache = Files.createDirectories(dir.resolve("saturnxcore")).resolve("capes.json");
        Files.writeString(cache, CapeListTest.LIST);
        AtomicInteger requests = new AtomicInteger();
        System.setProperty(CapeRegistry.URL_PROPERTY, TestGame.serve(() -> {
            requests.incrementAndGet();
            // Unterminated JSON, so parsing has to fail.
            return "{\"players\": [";
        }));
        TestGame.start("fabric", dir);

        // Waits for the single download, then gives the client 200 ms to handle the bad body
        // before checking.
        TestGame.await(() -> requests.get() == 1);
        Thread.sleep(200);
        assertEquals("lorviro", CapeRegistry.capeOf(TestGame.PLAYER));
        assertEquals(CapeListTest.LIST, Files.readString(cache));
    }
}
