package net.lorviro.core.cape;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import net.lorviro.core.LorviRoCore;
import net.lorviro.core.config.ClientConfig;
import net.lorviro.core.utils.file.SXFilesHelper;

/**
 * Knows which player shows which LorviRo cape.
 *
 * <p>The list is downloaded in the background, refreshed at most every few
 * minutes, and cached on disk so capes show up before the network answers.</p>
 */
public final class CapeRegistry {

    /** Where the list is read from. A {@code file:} URL also works. */
    public static final String URL_PROPERTY = "saturnxcore.capes.url";

    /**
     * Used only when the URL_PROPERTY system property is unset.
     */
    private static final String DEFAULT_URL = "https://cdn.studio.example/core/capes.json";

    /** The cape we keep ourselves, and the one we fall back to. */
    public static final String DEFAULT_CAPE = "lorviro";

    /** Capes we actually ship. */
    private static final Set<String> BUNDLED = Set.of(DEFAULT_CAPE);

    /**
     * Resolved inside the saturnxcore directory that SXFilesHelper.createDir returns.
     */
    private static final String CACHE_FILE = "capes.json";

    /** Largest cape list that is accepted. */
    private static final int MAX_BYTES = 1024 * 1024;

    /**
     * Applies both to connecting and to the whole request.
     */
    private static final Duration TIMEOUT = Duration.ofSeconds(8);

    /**
     * Minimum gap between two refresh starts, 300000 ms.
     */
    private static final long REFRESH_INTERVAL_MS = Duration.ofMinutes(5).toMillis();

    /**
     * refresh() is consulted on every 20th call to tick().
     */
    private static final int TICKS_BETWEEN_CHECKS = 20;

    /** A usable cape name. */
    private static final Pattern CAPE_NAME = Pattern.compile("[a-z0-9_]{1,32}");

    /**
     * At most one download runs at a time. The async task clears this flag in its finally block.
     */
    private static final AtomicBoolean refreshing = new AtomicBoolean();

    /**
     * Always replaced as a whole with an immutable map and never mutated, so readers see either
     * the old list or the new one.
     */
    private static volatile Map<UUID, String> players = Map.of();
    /**
     * 0 means no refresh has started yet. It is stamped when a refresh starts, not when it
     * succeeds.
     */
    private static volatile long lastRefresh;
    /**
     * Set before the read, so the disk cache is read at most once, even when that read fails.
     */
    private static volatile boolean cacheRead;

    private static int ticks;

    private CapeRegistry() {}

    /**
     * @param player a player's UUID
     * @return the cape it shows, or {@code null} when it has none
     */
    public static String capeOf(UUID player) {
        // An empty list or disabled capes give null, the same as a player without a cape.
        if (player == null || players.isEmpty() || !enabled()) {
            return null;
        }
        return players.get(player);
    }

    /**
     * @return whether LorviRo capes are rendered at all
     */
    public static boolean enabled() {
        return ClientConfig.isLoaded() && ClientConfig.CosmeticSettings.ShowCapes.get();
    }

    /**
     * Per-tick driver: {@link #refresh()} does its own rate limiting, this just
     * keeps it from being consulted every single tick.
     */
    public static void tick() {
        // The counter runs 1 to 20; the 20th call resets it and consults refresh().
        if (++ticks < TICKS_BETWEEN_CHECKS) {
            return;
        }
        ticks = 0;
        refresh();
    }

    /**
     * Starts a refresh unless one ran recently or one is already in flight.
     * The first call also loads the on-disk cache, so capes show up before the
     * network answers.
     */
    public static void refresh() {
        if (!enabled()) {
            return;
        }

        long now = System.currentTimeMillis();
        // A lastRefresh of 0 lets the very first call through, whatever the clock says.
        if (lastRefresh != 0 && now - lastRefresh < REFRESH_INTERVAL_MS) {
            return;
        }
        // Checked after the interval, so a call skipped for time never touches the flag.
        if (!refreshing.compareAndSet(false, true)) {
            return;
        }
        // Stamped before the task runs, so a failed download still waits the full five minutes.
        lastRefresh = now;

        CompletableFuture.runAsync(() -> {
            try {
                // The cache is read before the download, so a fresh list from the network replaces
                // the cached one.
                if (!cacheRead) {
                    cacheRead = true;
                    readCache();
                }
                download();
            } catch (Exception e) {
                // Failures are only logged at debug level; the previous list stays in place.
                LorviRoCore.LOGGER.debug("Could not refresh the LorviRo cape list", e);
            } finally {
                // Always released, so the next refresh after the interval can run.
                refreshing.set(false);
            }
        });
    }

    private static void download() throws IOException, InterruptedException {
        // Read on every download, so the property can change between refreshes.
        URI address = URI.create(System.getProperty(URL_PROPERTY, DEFAULT_URL));

        String body;
        // A file: URL is read whole. The size limit and status check apply only to HTTP.
        if ("file".equalsIgnoreCase(address.getScheme())) {
            body = Files.readString(Path.of(address), StandardCharsets.UTF_8);
        } else {
            HttpClient client = HttpClient.newBuilder()
                    .connectTimeout(TIMEOUT)
                    .followRedirects(HttpClient.Redirect.NORMAL)
                    .build();

            HttpRequest request = HttpRequest.newBuilder(address)
                    .timeout(TIMEOUT)
                    .header("User-Agent", LorviRoCore.MOD_NAME)
                    .header("Accept", "application/json")
                    .GET()
                    .build();

            HttpResponse<InputStream> response = client.send(request, HttpResponse.BodyHandlers.ofInputStream());
            // The body stream is closed on every path, including a non-200 status.
            try (InputStream in = response.body()) {
                if (response.statusCode() != 200) {
                    throw new IOException("HTTP " + response.statusCode() + " from " + address);
                }

                // Reading one byte past the limit tells 1048577 bytes apart from exactly 1048576,
                // which is accepted.
                byte[] bytes = in.readNBytes(MAX_BYTES + 1);
                if (bytes.length > MAX_BYTES) {
                    throw new IOException("The cape list is larger than " + MAX_BYTES + " bytes");
                }
                body = new String(bytes, StandardCharsets.UTF_8);
            }
        }

        // Parsed before anything is stored, so a malformed body leaves both the list and the cache
        // unchanged.
        Map<UUID, String> parsed = parse(body);
        players = parsed;
        LorviRoCore.LOGGER.debug("LorviRo cape list read, {} players", parsed.size());
        // The cache keeps the raw body, which parse() reads again on the next start.
        writeCache(body);
    }

    /**
     * Reads the cape list.
     *
     * <p>Unknown but well-formed capes are mapped to the bundled default one
     * instead of dropped.</p>
     */
    public static Map<UUID, String> parse(String json) {
        // Throws when the body is not a JSON object; both callers catch it.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        JsonObject entries = root.getAsJsonObject("players");
        // A missing players key gives an empty list, not an error.
        if (entries == null) {
            return Map.of();
        }

        Map<UUID, String> parsed = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : entries.entrySet()) {
            UUID id = parseUuid(entry.getKey());
            JsonElement value = entry.getValue();
            // Bad keys and non-string values are skipped one entry at a time; the rest still
            // count.
            if (id == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
                continue;
            }

            String cape = value.getAsString();
            // Names outside [a-z0-9_]{1,32} are dropped, e.g. "Gold" or a 33-character name.
            if (!CAPE_NAME.matcher(cape).matches()) {
                continue;
            }

            // A well-formed unknown name such as "gold" becomes "lorviro"; only bundled capes keep
            // their own name.
            parsed.put(id, BUNDLED.contains(cape) ? cape : DEFAULT_CAPE);
        }
        // Immutable copy, so the published map can be shared between threads.
        return Map.copyOf(parsed);
    }

    /** Accepts UUIDs with or without dashes. */
    private static UUID parseUuid(String raw) {
        String text = raw.trim();
        // 32 characters means no dashes; they are inserted in the 8-4-4-4-12 layout, giving 36.
        if (text.length() == 32) {
            text = text.substring(0, 8) + "-" + text.substring(8, 12) + "-" + text.substring(12, 16)
                    + "-" + text.substring(16, 20) + "-" + text.substring(20);
        }
        // Only the 36-character form reaches UUID.fromString; e.g. 35 or 37 characters give null.
        if (text.length() != 36) {
            return null;
        }
        try {
            // Invalid hex digits still throw here and turn into null.
            return UUID.fromString(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Path cacheFile() {
        Path directory = SXFilesHelper.createDir(LorviRoCore.MOD_ID);
        // When createDir gives null, reading and writing the cache are both skipped without an
        // error.
        return directory == null ? null : directory.resolve(CACHE_FILE);
    }

    private static void readCache() {
        Path file = cacheFile();
        if (file == null || Files.notExists(file)) {
            return;
        }
        try {
            // Any read or parse failure keeps the current list, which starts empty.
            players = parse(Files.readString(file, StandardCharsets.UTF_8));
        } catch (Exception e) {
            LorviRoCore.LOGGER.debug("Could not read {}", file, e);
        }
    }

    private static void writeCache(String body) {
        Path file = cacheFile();
        if (file == null) {
            return;
        }
        try {
            // Overwrites the previous cache. A write failure only loses the cache, not the list in
            // memory.
            Files.writeString(file, body, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LorviRoCore.LOGGER.debug("Could not write {}", file, e);
        }
    }
}
