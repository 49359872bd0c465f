// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.screens;

/** Drawn over the screen while resources load; the stand-in loads none. */
public abstract class Overlay {
}
