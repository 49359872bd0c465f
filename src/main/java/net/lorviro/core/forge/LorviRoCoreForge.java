/*
 * Connects the mod to Forge. Forge constructs this @Mod class, and the constructor runs the shared
 * init with the Forge platform, subscribes the server-start hook on Forge's global event bus and,
 * on a physical client only, starts the client part.
 */
package net.lorviro.core.forge;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.lorviro.core.LorviRoCore;
import net.lorviro.core.forge.client.LorviRoCoreForgeClient;
import net.lorviro.core.forge.platform.ForgePlatform;

/**
 * Entry point for LorviRo Core on Forge. Like the Fabric entries, it only forwards.
 */
@Mod(LorviRoCore.MOD_ID)
public final class LorviRoCoreForge {

    public LorviRoCoreForge() {
        LorviRoCore.init(new ForgePlatform());

        // The lambda's declared parameter type is what selects ServerStartingEvent on the bus.
        MinecraftForge.EVENT_BUS.addListener((ServerStartingEvent event) -> LorviRoCore.onServerStarting());

        // The client part needs the platform, so it starts after LorviRoCore.init.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            LorviRoCoreForgeClient.init();
        }
    }
}
