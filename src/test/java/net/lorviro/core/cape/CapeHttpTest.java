/*
 * Serves the cape list over HTTP and checks that the client reads it and writes it to the cache
 * file. It also checks that the client asks only once, even across a hundred ticks and a world
 * join.
 */
package net.lorviro.core.cape;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.lorviro.core.TestGame;
import net.minecraft.client.Minecraft;

/** An HTTP cape list, cached, and not asked for again within five minutes of ticks. */
class CapeHttpTest {

    @TempDir
    Path dir;

    @Test
    void anHttpListIsReadCachedAndRefreshedAtMostEveryFiveMinutes() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        System.setProperty(CapeRegistry.URL_PROPERTY, TestGame.serve(() -> {
            requests.incrementAndGet();
            return CapeListTest.LIST;
        }) + "capes.json");
        Minecraft minecraft = TestGame.start("fabric", dir);

        TestGame.await(() -> "lorviro".equals(CapeRegistry.capeOf(TestGame.PLAYER)));
        TestGame.await(() -> Files.exists(dir.resolve("saturnxcore/capes.json")));
        assertEquals(CapeListTest.LIST, Files.readString(dir.resolve("saturnxcore/capes.json")));

        // A hundred ticks amount to five seconds at one tick per 50 ms, far under the five
        // minutes; neither they nor the join may cause a second request.
        for (int i = 0; i < 100; i++) {
            minecraft.tick();
        }
        minecraft.joinWorld();
        Thread.sleep(200);
        // Exactly one request, the one from the start.
        assertEquals(1, requests.get());
    }
}
