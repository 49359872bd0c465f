// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

public abstract class Screen {

    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sets the screen up at the given size: its widgets are built anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    /**
     * Does nothing here, unlike Minecraft, where it rebuilds the widgets by default.
     */
    protected void repositionElements() {
    }

    /** The widgets, in the order they were added; the loaders' hooks add to this list. */
    public List<AbstractWidget> children() {
        return children;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public ScreenRectangle getRectangle() {
        return new ScreenRectangle(0, 0, width, height);
    }

    /** The first widget whose shown text or translation key is the given one, or null. */
    public AbstractWidget widget(String textOrKey) {
        for (AbstractWidget widget : children) {
            if (widget.getMessage().getString().equals(textOrKey)
                    || widget.getMessage().getContents() instanceof TranslatableContents contents && contents.getKey().equals(textOrKey)) {
                return widget;
            }
        }
        return null;
    }

    /** The Escape key. */
    public void escape() {
        if (shouldCloseOnEsc()) {
            onClose();
        }
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    public Component getNarrationMessage() {
        return title;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        children.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick));
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(getClass().getSimpleName() + " '" + title.getString() + "'");
        children.forEach(widget -> out.append("\n  ").append(widget));
        return out.toString();
    }
}
