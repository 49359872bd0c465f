// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {

    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }

    @Override
    protected void init() {
        // Only the multiplayer button is built, unlike Minecraft's full title menu.
        addRenderableWidget(Button.builder(Component.translatable("menu.multiplayer"),
                        button -> minecraft.gui.setScreen(new JoinMultiplayerScreen(this)))
                .bounds(width / 2 - 100, height / 4 + 72, 200, 20).build());
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }
}
