package net.lorviro.core.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.lorviro.core.SXInt;

/**
 * Base marker for every LorviRo custom packet.
 *
 * <p>Each concrete packet is still its own {@link CustomPacketPayload}, registered
 * against its own {@link Type}. {@link ClientboundPacket} / {@link ServerboundPacket}
 * pin the <em>direction</em> of that type, and {@link SXPacketRegistrar} only
 * accepts registrations that respect the direction.
 */
public interface CustomPayload extends CustomPacketPayload {

    /**
     * Give each packet its own name; that name is passed to SXInt.makeId to form the id of the
     * returned type.
     */
    static <T extends CustomPacketPayload> Type<T> createType(String name) {
        return new Type<>(SXInt.makeId(name));
    }
}
