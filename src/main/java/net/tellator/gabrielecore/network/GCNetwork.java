package net.tellator.gabrielecore.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Networking init.
 * Non registriamo alcun payload qui.
 */
@Deprecated
public class GCNetwork {

    public static final String NETWORK_VERSION = "1.0.0";

    /**
     * The event is never read or modified by this method.
     */
    public static void init(final RegisterPayloadHandlersEvent event) {
        // NO-OP
    }

}
