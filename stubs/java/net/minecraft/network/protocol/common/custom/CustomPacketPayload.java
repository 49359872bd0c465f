// Stand-in for Minecraft, the game (not its code).
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/**
 * Lacks the game's abstract type() method.
 */
public interface CustomPacketPayload {

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
