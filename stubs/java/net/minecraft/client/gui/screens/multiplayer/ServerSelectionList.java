// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** The server list; the stand-in's is empty. */
public class ServerSelectionList extends AbstractWidget {

    public ServerSelectionList(int width, int height, int y) {
        super(0, y, width, height, Component.literal("servers"));
    }

    public void updateSizeAndPosition(int width, int height, int y) {
        setRectangle(width, height, getX(), y);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The whole area is filled half-transparent black with no entries, where the game draws
        // each server entry.
        graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0x80000000);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
