// Stand-in for Fabric Loader and Fabric API (not their code).
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** The stand-in game has no connection, so no payload ever arrives and no receiver is kept. */
public final class ClientPlayNetworking {

    private ClientPlayNetworking() {}

    /**
     * Fabric API's version returns whether the receiver was registered; this one returns nothing.
     */
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        Minecraft client();

        LocalPlayer player();
    }
}
