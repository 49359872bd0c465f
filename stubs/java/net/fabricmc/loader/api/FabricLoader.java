// Stand-in for Fabric Loader and Fabric API (not their code).
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;

/** The mods are the fabric.mod.json files on the classpath, and the game itself. */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    /** Read once: the classpath does not change while the game runs. */
    private final Map<String, JsonObject> mods = readMods();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The folder the game was started in. */
    public Path getGameDir() {
        // Fabric Loader fixes the game folder at launch; this stub follows the folder of the
        // latest Minecraft object created.
        return Minecraft.getInstance().gameDirectory.toPath();
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    public boolean isModLoaded(String id) {
        return getModContainer(id).isPresent();
    }

    public Optional<ModContainer> getModContainer(String id) {
        // Only minecraft and the fabric.mod.json mods are known here, while Fabric Loader also
        // reports built-in mods such as java and fabricloader.
        if (id.equals("minecraft")) {
            return Optional.of(container(Minecraft.getInstance().getLaunchedVersion()));
        }
        return Optional.ofNullable(mods.get(id)).map(mod -> container(mod.get("version").getAsString()));
    }

    private static ModContainer container(String version) {
        return new ModContainer(new ModContainer.Metadata(new ModContainer.Version(version)));
    }

    /** Creates the classes that the mods name under the given entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods.values()) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) {
                continue;
            }
            for (JsonElement name : all.getAsJsonArray(key)) {
                try {
                    // Each entry must be a plain class name with a no-argument constructor. Fabric
                    // Loader also accepts entries that name an adapter, or a field or method
                    // reference, and those fail here.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    // Fabric Loader reports such failures as EntrypointException, not
                    // IllegalStateException.
                    throw new IllegalStateException("Could not create the entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    private static Map<String, JsonObject> readMods() {
        Map<String, JsonObject> mods = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    mods.put(mod.get("id").getAsString(), mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }
}
