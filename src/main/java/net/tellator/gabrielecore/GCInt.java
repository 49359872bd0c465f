package net.tellator.gabrielecore;

import net.minecraft.resources.Identifier;
import net.lorviro.core.LorviRoCore;

/**
 * The legacy identifier namespace.
 *
 * <p>New content uses {@link net.lorviro.core.SXInt#makeId} with the
 * {@code saturnxcore} namespace.</p>
 */
@Deprecated
public interface GCInt {

    /** The legacy namespace; new code uses {@link net.lorviro.core.SXInt#MOD_ID}. */
    String MOD_ID = LorviRoCore.LEGACY_MOD_ID;

    /** Builds a path under the legacy namespace. */
    static Identifier makeId(String id) {
        // Same path as SXInt.makeId but under gabrielecore, so the two never build equal
        // identifiers.
        return Identifier.fromNamespaceAndPath(MOD_ID, id);
    }
}
