// Stand-in for Forge (not its code).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.fml.common.Mod;

/** The mods are those that a META-INF/mods.toml in the classpath folders names, and the game and Forge. */
public final class ModList {

    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);

    private static final ModList INSTANCE = new ModList();

    private final List<String> ids = new ArrayList<>(List.of("minecraft", "forge"));
    private final List<Path> roots = new ArrayList<>();

    private ModList() {
        try {
            for (URL url : Collections.list(ModList.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path toml = Path.of(url.toURI());
                roots.add(toml.getParent().getParent());
                Matcher matcher = MOD_ID.matcher(Files.readString(toml));
                while (matcher.find()) {
                    ids.add(matcher.group(1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    /** Creates each class, in the mods' jars, marked {@code @Mod} with a listed id. */
    public void constructMods() {
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, ModList.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    // Forge constructs each mod once, through its own mod container at a set
                    // loading stage; here each call creates the class again through its
                    // no-argument constructor, so calling this twice makes a second instance.
                    if (mod != null && ids.contains(mod.value())) {
                        type.getDeclaredConstructor().newInstance();
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct a mod", e);
            }
        }
    }
}
