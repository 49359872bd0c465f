// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface LayoutElement {

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void setX(int x);

    void setY(int y);

    void visitWidgets(Consumer<AbstractWidget> visitor);

    default void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }
}
