package net.lorviro.core.network;

import net.minecraft.world.entity.player.Player;

/**
 * A packet that only ever travels from the server to the client. Implement this
 * instead of {@link CustomPayload} directly to make the direction part of the type.
 */
public interface ClientboundPacket extends CustomPayload {

    /** Called on the client when this packet arrives. */
    default void handleOnClient(Player player) {
        // Not abstract, so a clientbound packet compiles without overriding this; a missing
        // override fails only when the packet is handled.
        throw new AbstractMethodError("Unimplemented method on " + getClass());
    }
}
