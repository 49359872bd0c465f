package net.tellator.gabrielecore;

import net.lorviro.core.LorviRoCore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The legacy core entry, kept for mods that have not migrated yet.
 */
@Deprecated
public final class GabrieleCore {

    /** @see net.tellator.gabrielecore.GCInt#MOD_ID */
    public static final String MOD_ID = LorviRoCore.LEGACY_MOD_ID;

    /** @see LorviRoCore#LOGGER */
    public static final Logger LOGGER = LoggerFactory.getLogger("Gabriele Core");

    /**
     * Holds only constants and cannot be instantiated. Its logger is a separate one, not
     * LorviRoCore.LOGGER.
     */
    private GabrieleCore() {}
}
