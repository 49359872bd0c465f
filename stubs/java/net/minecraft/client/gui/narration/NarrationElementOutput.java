// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {

    /**
     * Takes the text alone here, while Minecraft's add also takes the kind of narrated element.
     */
    void add(Component text);
}
