// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.layouts;

public final class LayoutSettings {

    boolean centerHorizontally;

    public LayoutSettings alignHorizontallyCenter() {
        centerHorizontally = true;
        return this;
    }
}
