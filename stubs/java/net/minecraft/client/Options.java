// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.world.entity.player.PlayerModelPart;

/** The vanilla options in options.txt; the stand-in knows the model parts only. */
public class Options {

    private final Path file;
    private final Set<PlayerModelPart> modelParts = EnumSet.allOf(PlayerModelPart.class);

    public Options(Path gameDir) {
        // Unlike the game's Options, nothing is read from options.txt, so every part starts
        // enabled.
        this.file = gameDir.resolve("options.txt");
    }

    private static String key(PlayerModelPart part) {
        return "modelPart_" + part.name().toLowerCase(Locale.ROOT);
    }

    public boolean isModelPartEnabled(PlayerModelPart part) {
        return modelParts.contains(part);
    }

    public void setModelPart(PlayerModelPart part, boolean enabled) {
        if (enabled) {
            modelParts.add(part);
        } else {
            modelParts.remove(part);
        }
    }

    public void save() {
        try {
            // The file is rewritten with model parts only, where the game saves all options.
            Files.writeString(file, EnumSet.allOf(PlayerModelPart.class).stream()
                    .map(part -> key(part) + ":" + modelParts.contains(part) + "\n").collect(Collectors.joining()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
