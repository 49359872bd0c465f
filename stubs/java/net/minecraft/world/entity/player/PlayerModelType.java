// Stand-in for Minecraft, the game (not its code).
package net.minecraft.world.entity.player;

public enum PlayerModelType {
    SLIM, WIDE
}
