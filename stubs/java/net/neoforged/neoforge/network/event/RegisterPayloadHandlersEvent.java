// Stand-in for NeoForge (not its code).
package net.neoforged.neoforge.network.event;

/**
 * Empty here; NeoForge's gives a registrar for payload handlers.
 */
public class RegisterPayloadHandlersEvent {
}
