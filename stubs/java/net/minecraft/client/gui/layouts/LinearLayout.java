// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/** Children in a row or a column, with spacing between them. */
public final class LinearLayout implements LayoutElement {

    private final boolean vertical;
    private final List<LayoutElement> children = new ArrayList<>();
    private final LayoutSettings settings = new LayoutSettings();
    private int spacing;
    private int x;
    private int y;
    private int width;
    private int height;

    private LinearLayout(boolean vertical) {
        this.vertical = vertical;
    }

    public static LinearLayout vertical() {
        return new LinearLayout(true);
    }

    public static LinearLayout horizontal() {
        return new LinearLayout(false);
    }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public LayoutSettings defaultCellSetting() {
        return settings;
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    /** Places the children from this layout's corner and takes their size. */
    public void arrangeElements() {
        int across = 0;
        for (LayoutElement child : children) {
            if (child instanceof LinearLayout layout) {
                layout.arrangeElements();
            }
            across = Math.max(across, vertical ? child.getWidth() : child.getHeight());
        }
        int along = 0;
        for (LayoutElement child : children) {
            int offset = settings.centerHorizontally && vertical ? (across - child.getWidth()) / 2 : 0;
            if (vertical) {
                child.setPosition(x + offset, y + along);
            } else {
                child.setPosition(x + along, y);
            }
            along += (vertical ? child.getHeight() : child.getWidth()) + spacing;
        }
        along = Math.max(0, along - spacing);
        width = vertical ? across : along;
        height = vertical ? along : across;
    }

    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }

    @Override
    public void setX(int x) {
        children.forEach(child -> child.setX(child.getX() + x - this.x));
        this.x = x;
    }

    @Override
    public void setY(int y) {
        children.forEach(child -> child.setY(child.getY() + y - this.y));
        this.y = y;
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        children.forEach(child -> child.visitWidgets(visitor));
    }
}
