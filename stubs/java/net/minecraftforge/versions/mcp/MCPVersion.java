// Stand-in for Forge (not its code).
package net.minecraftforge.versions.mcp;

import net.minecraft.client.Minecraft;

public final class MCPVersion {

    private MCPVersion() {}

    public static String getMCVersion() {
        return Minecraft.getInstance().getLaunchedVersion();
    }
}
