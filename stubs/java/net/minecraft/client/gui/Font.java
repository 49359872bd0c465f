// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** A fixed-width font: 6 pixels a character, 9 a line. */
public class Font {

    public final int lineHeight = 9;

    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
