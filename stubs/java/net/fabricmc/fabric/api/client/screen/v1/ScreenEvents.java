// Stand-in for Fabric Loader and Fabric API (not their code).
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {

    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    private static final Map<Screen, Event<BeforeExtract>> BEFORE_EXTRACT = new WeakHashMap<>();

    private ScreenEvents() {}

    /** The render event of one screen; it starts empty each time the screen is set up. */
    public static Event<BeforeExtract> beforeExtract(Screen screen) {
        return BEFORE_EXTRACT.computeIfAbsent(screen, key -> new Event<>());
    }

    /** Called by the game before it sets a screen up. */
    public static void clear(Screen screen) {
        BEFORE_EXTRACT.remove(screen);
    }

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    public interface BeforeExtract {
        void beforeExtract(Screen screen, GuiGraphicsExtractor extractor, int mouseX, int mouseY, float tickDelta);
    }
}
