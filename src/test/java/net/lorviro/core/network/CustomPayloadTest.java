/*
 * Checks that the current and the deprecated CustomPayload give the same path "sync" under two
 * namespaces, saturnxcore and gabrielecore. It also checks that the two types are not equal, so
 * one id cannot stand for the other.
 */
package net.lorviro.core.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/** Payload types under saturnxcore, and under gabrielecore for older mods. */
class CustomPayloadTest {

    @Test
    void typesAreNamedUnderTheirNamespace() {
        var type = CustomPayload.createType("sync");
        @SuppressWarnings("deprecation")
        var legacy = net.tellator.gabrielecore.network.CustomPayload.createType("sync");
        assertEquals("saturnxcore:sync", type.id().toString());
        assertEquals("gabrielecore:sync", legacy.id().toString());
        assertNotEquals(type, legacy);
    }
}
