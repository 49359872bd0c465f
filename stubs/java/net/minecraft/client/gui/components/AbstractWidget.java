// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener, LayoutElement {

    public boolean visible = true;
    private int x;
    private int y;
    protected int width;
    protected int height;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public void setX(int x) { this.x = x; }
    @Override public void setY(int y) { this.y = y; }

    public void setRectangle(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        setPosition(x, y);
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /** No mouse and no keyboard focus in the stand-in. */
    public boolean isHoveredOrFocused() {
        // Minecraft instead answers whether the widget is hovered by the mouse or holds focus.
        return false;
    }

    /** A click on the widget; only buttons act on it. */
    public void onClick() {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            extractContents(graphics, mouseX, mouseY, partialTick);
        }
    }

    protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        visitor.accept(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " '" + message.getString().replace("\n", " | ") + "' [" + x + "," + y + " "
                + width + "x" + height + "]" + (visible ? "" : " hidden")
                + (tooltip == null ? "" : " tooltip '" + tooltip.message().getString() + "'");
    }
}
