/*
 * Implements SXPlatform on Fabric by passing every call to the FabricLoader singleton. Nothing is
 * cached, so each answer is the loader's current one.
 */
package net.lorviro.core.fabric.platform;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.lorviro.core.platform.SXPlatform;

/**
 * The platform bridge on Fabric, through Fabric Loader's API.
 */
public final class FabricPlatform implements SXPlatform {

    @Override
    public String loaderName() {
        return "fabric";
    }

    @Override
    public String minecraftVersion() {
        // The game is always a mod of its own under Fabric, with id "minecraft".
        return FabricLoader.getInstance().getModContainer("minecraft").orElseThrow()
                .getMetadata().getVersion().getFriendlyString();
    }

    @Override
    public Path gameDir() {
        return FabricLoader.getInstance().getGameDir();
    }

    @Override
    public Path configDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
