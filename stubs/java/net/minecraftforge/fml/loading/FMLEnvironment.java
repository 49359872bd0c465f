// Stand-in for Forge (not its code).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {

    /** The stand-in game is a client. */
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {}
}
