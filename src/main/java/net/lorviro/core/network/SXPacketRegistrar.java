package net.lorviro.core.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Direction-aware packet registration.
 *
 * <p>A packet's direction comes from the {@link ClientboundPacket} /
 * {@link ServerboundPacket} interface it implements, so each registration
 * method only accepts packets of the matching direction.
 */
public interface SXPacketRegistrar {

    <T extends ClientboundPacket> void clientbound(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec);

    <T extends ServerboundPacket> void serverbound(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec);
}
