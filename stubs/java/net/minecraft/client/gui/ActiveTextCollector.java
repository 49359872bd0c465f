// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Takes the text lines that a widget draws. */
public interface ActiveTextCollector {

    void accept(int x, int y, Component text);
}
