/*
 * Gives the tests one way to start the game with the mod and a fixed player, plus three helpers.
 * config writes the settings file before a start. serve answers HTTP on a free local port. await
 * polls a condition for about five seconds. start goes through Host.start, so tests load the mod
 * exactly as the example host does.
 */
package net.lorviro.core;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;
import example.Host;
import net.minecraft.client.Minecraft;

/** Starts the stand-in game with the mod, as the example host does, and serves files on 127.0.0.1. */
public final class TestGame {

    /**
     * The player id of every game the tests start; the cape lists in the tests are keyed on it.
     */
    public static final UUID PLAYER = UUID.fromString("a01e3843-e521-3998-958a-f459800e4d11");

    private TestGame() {}

    public static Minecraft start(String loader, Path gameDir) {
        // Always the name "Player" and version 1.21.8, which the start test expects the platform
        // to report back.
        return Host.start(loader, gameDir, new GameProfile(PLAYER, "Player"), "1.21.8");
    }

    /** Writes the settings file before a start; the entries it leaves out keep their defaults. */
    public static Path config(Path gameDir, String... lines) throws IOException {
        // The lines are joined with \n and get no final newline. An existing file is replaced.
        Path file = gameDir.resolve("config/saturnxcore-client.toml");
        Files.createDirectories(file.getParent());
        return Files.write(file, String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves what body gives at /, on a free port of 127.0.0.1; returns the address. */
    public static String serve(Supplier<String> body) throws IOException {
        // Port 0 lets the system pick a free port, read back below; a backlog of 0 means the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // body is called on every request, so a test can count requests or change the answer.
            byte[] bytes = body.get().getBytes(StandardCharsets.UTF_8);
            // The length is given up front. An empty body gives length 0, which HttpServer treats
            // as a chunked response.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 checks 50 ms apart, about five seconds. The condition is checked once more
        // after the loop, so success during the final wait still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            fail("Timed out");
        }
    }
}
