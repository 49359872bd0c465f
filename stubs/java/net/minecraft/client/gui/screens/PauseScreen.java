// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {

    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(Component.translatable(showPauseMenu ? "menu.game" : "menu.paused"));
        this.showPauseMenu = showPauseMenu;
    }

    public boolean showsPauseMenu() {
        return showPauseMenu;
    }

    @Override
    protected void init() {
        // Only the return button is built, unlike Minecraft's full pause menu.
        if (showPauseMenu) {
            addRenderableWidget(Button.builder(Component.translatable("menu.returnToGame"), button -> onClose())
                    .bounds(width / 2 - 102, height / 4 + 8, 204, 20).build());
        }
    }
}
