// Stand-in for Minecraft, the game (not its code).
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;

/** The en_us texts of every {@code assets/<namespace>/lang/en_us.json} in the classpath folders. */
public final class Language {

    private static Language instance;

    private final Map<String, String> texts = new HashMap<>();

    private Language() {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        try (Reader reader = Files.newBufferedReader(lang)) {
                            texts.putAll(new Gson().<Map<String, String>>fromJson(reader, Map.class));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the lang files", e);
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    /** The text of a key, or the key itself where no lang file has it. */
    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }
}
