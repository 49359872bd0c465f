/*
 * Routes clientbound packets to their handlers on the client. register passes a new instance to
 * SXNetwork.registerPackets, which calls back clientbound or serverbound for each packet type it
 * declares.
 */
package net.lorviro.core.fabric.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.lorviro.core.network.ClientboundPacket;
import net.lorviro.core.network.SXNetwork;
import net.lorviro.core.network.SXPacketRegistrar;
import net.lorviro.core.network.ServerboundPacket;

/**
 * Client-side packet registrar for Fabric.
 * Registers global receivers for all known clientbound payloads.
 */
public final class FabricClientNetwork implements SXPacketRegistrar {

    private FabricClientNetwork() {}

    public static void register() {
        SXNetwork.registerPackets(new FabricClientNetwork());
    }

    @Override
    public <T extends ClientboundPacket> void clientbound(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) {
        // The codec argument is unused here because FabricNetwork already registers it with the
        // payload type registry. Handling is queued on the client executor and given the local
        // player.
        ClientPlayNetworking.registerGlobalReceiver(type, (payload, context) ->
                context.client().execute(() -> payload.handleOnClient(context.player())));
    }

    /**
     * Serverbound types get no client receiver; their codec is registered on the common side by
     * FabricNetwork.
     */
    @Override
    public <T extends ServerboundPacket> void serverbound(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) {
        // No-op on client
    }
}
