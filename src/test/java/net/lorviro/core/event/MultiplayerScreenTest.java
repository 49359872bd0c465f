/*
 * Starts the game with the banner and the rent button turned on, then opens the Multiplayer screen
 * from the title screen. It checks where the two link widgets sit and that the other widgets make
 * room for them. It checks that both open a link confirmation showing the configured URL, and that
 * an invalid URL keeps them off the screen.
 */
package net.lorviro.core.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.lorviro.core.TestGame;
import net.lorviro.core.cape.CapeRegistry;
import net.lorviro.core.client.gui.LinkImageButton;
import net.lorviro.core.client.gui.LinkTextButton;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;

/** The banner and the Rent a Server button on the Multiplayer screen. */
class MultiplayerScreenTest {

    /**
     * The query holds a second "=", and the confirmation must still show the URL unchanged.
     */
    static final String URL = "https://host.test/lorviro?r=a=b";

    @TempDir
    Path dir;

    /**
     * Describes each widget of the given type as "x,y wxh", adding " hidden" when it is not
     * visible, so a layout compares as one string per widget.
     */
    private static List<String> bounds(Screen screen, Class<?> type) {
        return screen.children().stream().filter(type::isInstance)
                .map(w -> w.getX() + "," + w.getY() + " " + w.getWidth() + "x" + w.getHeight() + (w.visible ? "" : " hidden"))
                .toList();
    }

    private static Screen openMultiplayer(Minecraft minecraft) {
        // Goes through the title screen's button, as a player would. The render after it lays the
        // new screen out.
        minecraft.gui.setScreen(null);
        minecraft.gui.screen().widget("menu.multiplayer").onClick();
        minecraft.render();
        return minecraft.gui.screen();
    }

    @Test
    void promosAreAddedOnceLaidOutAndOpenTheLinkUntilTheUrlIsInvalid() throws Exception {
        System.setProperty(CapeRegistry.URL_PROPERTY, dir.resolve("no-capes.json").toUri().toString());
        Path config = TestGame.config(dir, "[server_button]", "ShowBanner = true", "ShowButton = true", "Url = \"" + URL + "\"");
        Minecraft minecraft = TestGame.start("fabric", dir);

        Screen screen = openMultiplayer(minecraft);
        // Laid out again on every frame.
        screen.widget("Join Server").setX(0);
        // After this frame, Join Server has to be back at x = 7, as checked below.
        minecraft.render();
        // MaxWidth 400 on a 427 x 240 screen: a 400 x 38 banner, the list from 79, 101 high.
        assertEquals(List.of("13,37 400x38"), bounds(screen, LinkImageButton.class));
        assertEquals("0,79 427x101", bounds(screen, ServerSelectionList.class).getFirst());
        // Three 100-wide buttons and the rent button, 4 apart, centred from x = 7.
        assertEquals(List.of("319,188 100x20"), bounds(screen, LinkTextButton.class));
        assertEquals(List.of(7, 111, 215), screen.children().stream()
                .filter(w -> w.getMessage().getString().matches("Join Server|Direct Connection|Add Server"))
                .map(AbstractWidget::getX).toList());
        // The banner image is drawn into exactly the banner's bounds.
        assertTrue(minecraft.render().drawn().contains(
                "blit saturnxcore:textures/image/saturnxbh.png (837x80) at 13,37 400x38 tint ffcccccc"));

        // The banner is found by its URL text and the rent button by its label. Both open the same
        // confirmation, and escape has to return to the same screen without adding the widgets
        // again.
        for (String promo : new String[] {URL, "Rent a Server"}) {
            screen.widget(promo).onClick();
            assertInstanceOf(ConfirmLinkScreen.class, minecraft.gui.screen());
            assertTrue(minecraft.gui.screen().toString().contains("MultiLineTextWidget '" + URL + "'"));
            minecraft.gui.screen().escape();
            assertEquals(screen, minecraft.gui.screen());
            assertEquals(1, bounds(screen, LinkImageButton.class).size());
            assertEquals(1, bounds(screen, LinkTextButton.class).size());
        }

        Files.writeString(config, Files.readString(config).replace(URL, "ftp://host.test/"));
        // ftp is not accepted as a link. The pushed-ahead file time makes the edit count as a
        // change when the screen is opened again.
        Files.setLastModifiedTime(config, FileTime.fromMillis(System.currentTimeMillis() + 5000));
        screen = openMultiplayer(minecraft);
        // With the invalid URL, neither link widget is added.
        assertFalse(screen.children().stream().anyMatch(w -> w instanceof LinkImageButton || w instanceof LinkTextButton));
    }
}
