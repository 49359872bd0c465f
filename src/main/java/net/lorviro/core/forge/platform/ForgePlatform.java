/*
 * Implements SXPlatform on Forge by reading FML's path holders, the mod list and the MCP version
 * constant. Shared code asks these questions without knowing which loader is running.
 */
package net.lorviro.core.forge.platform;

import java.nio.file.Path;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.versions.mcp.MCPVersion;
import net.lorviro.core.platform.SXPlatform;

/**
 * The platform bridge on Forge, through Forge's loader API.
 */
public final class ForgePlatform implements SXPlatform {

    @Override
    public String loaderName() {
        return "forge";
    }

    @Override
    public String minecraftVersion() {
        // Forge gives the game version as a constant, not as a mod entry as on Fabric.
        return MCPVersion.getMCVersion();
    }

    @Override
    public Path gameDir() {
        return FMLPaths.GAMEDIR.get();
    }

    @Override
    public Path configDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }
}
