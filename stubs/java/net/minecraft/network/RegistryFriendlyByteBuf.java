// Stand-in for Minecraft, the game (not its code).
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
