// Stand-in for Minecraft, the game (not its code).
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/** Holds the current screen. */
public class Gui {

    /** The game's scaled size. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** The loading overlay: the stand-in loads no resources, so there is none. */
    public Object overlay() {
        return null;
    }

    /** Drops the current screen and sets one up; no screen outside a world is the title screen. */
    public void setScreen(Screen screen) {
        // The game tests for a loaded level, not a player, and also opens the death screen for a
        // dead player.
        if (screen == null && minecraft.player == null) {
            screen = new TitleScreen();
        }
        this.screen = screen;
        if (screen != null) {
            ScreenEvents.clear(screen);
            screen.init(minecraft, WIDTH, HEIGHT);
            for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
                listener.afterInit(minecraft, screen, WIDTH, HEIGHT);
            }
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }
}
