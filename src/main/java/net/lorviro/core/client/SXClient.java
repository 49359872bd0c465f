package net.lorviro.core.client;

import net.lorviro.core.LorviRoCore;
import net.lorviro.core.cape.CapeRegistry;
import net.lorviro.core.config.ClientConfig;

/**
 * Common client initialisation: loads the config and starts the cape list.
 *
 * <p>Only the first call does anything.</p>
 */
public final class SXClient {

    private static boolean initialized;

    private SXClient() {}

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        // Requires LorviRoCore.init to have run first, or platform() throws.
        ClientConfig.load(LorviRoCore.platform().configDir());

        // Must come after the config load, because refresh() returns early while ClientConfig is
        // not loaded.
        CapeRegistry.refresh();
    }
}
