// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.layouts;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public final class FrameLayout {

    private FrameLayout() {}

    public static void centerInRectangle(LayoutElement element, ScreenRectangle rectangle) {
        element.setPosition(rectangle.left() + (rectangle.width() - element.getWidth()) / 2,
                rectangle.top() + (rectangle.height() - element.getHeight()) / 2);
    }
}
