/*
 * Registers packet codecs with Fabric's play payload registry and attaches server receivers.
 * SXNetwork.registerPackets drives this by calling clientbound or serverbound on the instance that
 * register creates. The common initializer calls register, and the client receivers in
 * FabricClientNetwork rely on the clientbound types registered here.
 */
package net.lorviro.core.fabric.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.lorviro.core.LorviRoCore;
import net.lorviro.core.network.ClientboundPacket;
import net.lorviro.core.network.SXNetwork;
import net.lorviro.core.network.SXPacketRegistrar;
import net.lorviro.core.network.ServerboundPacket;

/**
 * Common-side packet registrar for Fabric.
 * Registers payload types and server-side receivers for all known packets.
 */
public final class FabricNetwork implements SXPacketRegistrar {

    /**
     * Instances come only from register, which hands one to SXNetwork.
     */
    private FabricNetwork() {}

    public static void register() {
        SXNetwork.registerPackets(new FabricNetwork());
    }

    @Override
    public <T extends ClientboundPacket> void clientbound(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) {
        // Clientbound types only need their codec registered on this side; their receivers are
        // attached on the client.
        PayloadTypeRegistry.clientboundPlay().register(type, codec);
        LorviRoCore.LOGGER.debug("Registered clientbound packet: {}", type.id());
    }

    @Override
    public <T extends ServerboundPacket> void serverbound(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) {
        // The type is registered before its receiver is attached. The handler then queues
        // handleOnServer on the server executor with the sending player.
        PayloadTypeRegistry.serverboundPlay().register(type, codec);
        ServerPlayNetworking.registerGlobalReceiver(type, (payload, context) ->
                context.server().execute(() -> payload.handleOnServer(context.player())));
        LorviRoCore.LOGGER.debug("Registered serverbound packet: {}", type.id());
    }
}
