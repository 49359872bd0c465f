// Stand-in for Minecraft, the game (not its code).
package net.minecraft.network.codec;

/**
 * Empty here; the game's one encodes and decodes values.
 */
public interface StreamCodec<B, V> {
}
