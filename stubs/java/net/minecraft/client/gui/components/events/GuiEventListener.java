// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.components.events;

/**
 * Empty here, unlike Minecraft, where this interface carries the mouse, key and focus handlers.
 */
public interface GuiEventListener {
}
