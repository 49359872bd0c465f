package net.lorviro.core;

import net.minecraft.resources.Identifier;

/**
 * Identifier namespace of the LorviRo Core.
 */
public interface SXInt {

    /**
     * Equals LorviRoCore.MOD_ID. Classes implementing this interface see it as plain MOD_ID.
     */
    String MOD_ID = LorviRoCore.MOD_ID;

    /**
     * Builds an identifier under the {@code saturnxcore} namespace.
     *
     * @param id the resource path
     * @return the resolved identifier
     */
    static Identifier makeId(String id) {
        return Identifier.fromNamespaceAndPath(MOD_ID, id);
    }
}
