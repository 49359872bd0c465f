// Stand-in for Forge (not its code).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        // Forge takes this folder from the launch settings, not the client.
        return Minecraft.getInstance().gameDirectory.toPath().resolve(relative);
    }
}
