// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui.screens;

import java.net.URI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.network.chat.Component;

/** Asks before a link is opened. The stand-in has no browser: either answer goes back. */
public class ConfirmLinkScreen extends Screen {

    private final Screen parent;
    private final URI url;

    public ConfirmLinkScreen(Screen parent, URI url, boolean trusted) {
        super(Component.translatable(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"));
        this.parent = parent;
        this.url = url;
    }

    public static void confirmLinkNow(Screen parent, URI url, boolean trusted) {
        Minecraft.getInstance().gui.setScreen(new ConfirmLinkScreen(parent, url, trusted));
    }

    @Override
    protected void init() {
        addRenderableWidget(new MultiLineTextWidget(Component.literal(url.toString()), font)).setPosition(10, 70);
        // Only open and cancel buttons are added; the game's own screen also offers a button that
        // copies the link.
        addRenderableWidget(Button.builder(Component.translatable("chat.link.open"), button -> onClose())
                .bounds(width / 2 - 154, height / 6 + 96, 150, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> onClose())
                .bounds(width / 2 + 4, height / 6 + 96, 150, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}
