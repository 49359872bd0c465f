// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.resources.Identifier;

/** Records what a frame is asked to draw, one text line a call. */
public class GuiGraphicsExtractor {

    private final List<String> drawn = new ArrayList<>();

    public List<String> drawn() {
        return drawn;
    }

    /**
     * Pipeline, u, v and the region size are ignored, so blits of different texture regions record
     * the same line, unlike the game.
     */
    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        drawn.add("blit " + texture + " (" + textureWidth + "x" + textureHeight + ") at " + x + "," + y + " "
                + width + "x" + height + " tint " + Integer.toHexString(color));
    }

    public void sprite(Identifier sprite, int x, int y) {
        drawn.add("sprite " + sprite + " at " + x + "," + y);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " " + Integer.toHexString(color));
    }

    public ActiveTextCollector textRendererForWidget(AbstractWidget widget, HoveredTextEffects effects) {
        return (x, y, text) -> drawn.add("text '" + text.getString() + "' at " + x + "," + y);
    }

    public enum HoveredTextEffects {
        NONE
    }
}
