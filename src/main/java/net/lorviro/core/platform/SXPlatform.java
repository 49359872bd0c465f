package net.lorviro.core.platform;

import java.nio.file.Path;

/**
 * The loader-provided services LorviRo needs, behind one interface.
 */
public interface SXPlatform {

    /** The loader's name, e.g. {@code "neoforge"}; used to pick a loader-specific artifact. */
    String loaderName();

    /** The Minecraft version string, e.g. {@code "1.21.1"}. */
    String minecraftVersion();

    /** The game (instance) directory. */
    Path gameDir();

    /** The config directory. */
    Path configDir();

    /** Whether a mod with the given id is installed. */
    boolean isModLoaded(String modId);
}
