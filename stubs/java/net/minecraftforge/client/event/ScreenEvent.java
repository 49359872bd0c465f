// Stand-in for Forge (not its code).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {

    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Init extends ScreenEvent {

        protected Init(Screen screen) {
            super(screen);
        }

        /** Fired after the screen has built its own widgets. */
        public static class Post extends Init {

            public Post(Screen screen) {
                super(screen);
            }

            public void addListener(AbstractWidget widget) {
                // Only joins the screen's children list, unlike Forge, which also makes a
                // renderable widget one that the screen draws.
                getScreen().children().add(widget);
            }
        }
    }

    public static class Render extends ScreenEvent {

        protected Render(Screen screen) {
            super(screen);
        }

        public static class Pre extends Render {

            public Pre(Screen screen) {
                super(screen);
            }
        }
    }
}
