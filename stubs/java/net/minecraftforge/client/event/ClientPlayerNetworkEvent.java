// Stand-in for Forge (not its code).
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent {

    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
