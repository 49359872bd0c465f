package net.lorviro.core.network;

/**
 * Registers LorviRo's own packets.
 */
public class SXNetwork {

    /** Bump this when the wire format changes in a way that breaks compatibility. */
    public static final String NETWORK_VERSION = "1.0.0";

    /**
     * Register each packet through the registrar method that matches its direction interface.
     */
    public static void registerPackets(SXPacketRegistrar registrar) {
    }
}
