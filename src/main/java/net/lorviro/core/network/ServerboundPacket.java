package net.lorviro.core.network;

import net.minecraft.server.level.ServerPlayer;

/**
 * A packet that only ever travels from the client to the server. Implement this
 * instead of {@link CustomPayload} directly to make the direction part of the type.
 */
public interface ServerboundPacket extends CustomPayload {

    /** Called on the server when this packet arrives. */
    void handleOnServer(ServerPlayer player);
}
