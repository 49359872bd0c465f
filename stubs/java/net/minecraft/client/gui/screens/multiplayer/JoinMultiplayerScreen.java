// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {

    private final Screen parent;

    public JoinMultiplayerScreen(Screen parent) {
        super(Component.translatable("multiplayer.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        addRenderableWidget(new ServerSelectionList(width, height - 33 - 60, 33));
        int x = width / 2 - 154;
        for (String key : new String[] {"selectServer.select", "selectServer.direct", "selectServer.add"}) {
            // These buttons do nothing when pressed, unlike Minecraft's, which join, connect
            // directly or add a server.
            addRenderableWidget(Button.builder(Component.translatable(key), button -> {})
                    .bounds(x, height - 52, 100, 20).build());
            x += 104;
        }
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}
