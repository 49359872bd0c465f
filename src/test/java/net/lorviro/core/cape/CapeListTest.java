/*
 * Runs a fixed sequence against one game started for the whole class. The cape list comes from a
 * local file, and ShowCapes is off in the settings. The ordered tests depend on each other: with
 * ShowCapes off the list is not loaded; the settings screen then turns it on, which loads the
 * list; only then does the listed player's skin get a cape. parseRules has no @Order, so JUnit
 * runs it after the ordered ones, and it uses only the static parser.
 */
package net.lorviro.core.cape;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import net.lorviro.core.TestGame;
import net.lorviro.core.client.cape.CapeSkins;
import net.lorviro.core.client.gui.CapeSettingsScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.ClientAsset;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

/** A file: cape list, ShowCapes, the cape settings screen and the capes on skins. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CapeListTest {

    /**
     * The list format: an object named players that maps a UUID string to a cape name. Here the
     * test player wears "lorviro".
     */
    static final String LIST = "{\"players\":{\"" + TestGame.PLAYER + "\":\"lorviro\"}}";

    /**
     * Static so that all the tests share one folder and one game.
     */
    @TempDir
    static Path dir;

    static Minecraft minecraft;

    @BeforeAll
    static void start() throws Exception {
        // A file: URI, so the list is read from disk rather than over HTTP.
        Path list = Files.writeString(dir.resolve("list.json"), LIST);
        System.setProperty(CapeRegistry.URL_PROPERTY, list.toUri().toString());
        TestGame.config(dir, "[cosmetics]", "ShowCapes = false");
        minecraft = TestGame.start("fabric", dir);
    }

    /**
     * Counts cape buttons by translation key rather than looking one up, so a button added twice
     * counts as 2.
     */
    private static long capeButtons() {
        return minecraft.gui.screen().children().stream().filter(widget -> widget.getMessage().getContents()
                instanceof TranslatableContents contents && contents.getKey().equals("gui.saturnxcore.cape.button")).count();
    }

    @Test
    @Order(1)
    void showCapesOffKeepsTheListFromLoading() {
        // A world join and 40 ticks give any download every chance to happen; neither the registry
        // entry nor the cache file may appear.
        minecraft.joinWorld();
        for (int i = 0; i < 40; i++) {
            minecraft.tick();
        }
        assertNull(CapeRegistry.capeOf(TestGame.PLAYER));
        assertFalse(Files.exists(dir.resolve("saturnxcore/capes.json")));
    }

    @Test
    @Order(2)
    void theCapeButtonOpensSettingsWhereShowingOthersCapesIsSavedAndLoadsTheList() throws Exception {
        minecraft.gui.setScreen(new PauseScreen(false));
        // The pause screen built with false has no cape button.
        assertNull(minecraft.gui.screen().widget("gui.saturnxcore.cape.button"));

        PauseScreen pause = new PauseScreen(true);
        minecraft.gui.setScreen(pause);
        // Opening the same pause screen a second time must not add a second button.
        minecraft.gui.setScreen(pause);
        assertEquals(1, capeButtons());

        minecraft.gui.screen().widget("gui.saturnxcore.cape.button").onClick();
        Screen settings = minecraft.gui.screen();
        assertTrue(settings instanceof CapeSettingsScreen);
        // The list is not loaded yet, so the screen reports no cape for the player.
        assertTrue(settings.toString().contains("You have no LorviRo cape."));

        settings.widget("Show Own Cape: Shown").onClick();
        // Hiding your own cape is a game option, written to options.txt, not to the mod's
        // settings.
        assertEquals("modelPart_cape:false\n", Files.readString(dir.resolve("options.txt")));
        settings.widget("Show others' capes: OFF").onClick();
        // Turning others' capes on saves ShowCapes = true and starts loading the list. The
        // registry entry and the cache file appearing show that it loaded.
        assertTrue(Files.readString(dir.resolve("config/saturnxcore-client.toml")).contains("ShowCapes = true"));
        TestGame.await(() -> "lorviro".equals(CapeRegistry.capeOf(TestGame.PLAYER)));
        TestGame.await(() -> Files.exists(dir.resolve("saturnxcore/capes.json")));

        settings.widget("gui.done").onClick();
        // Done returns to the same pause screen object, still with a single cape button.
        assertSame(pause, minecraft.gui.screen());
        assertEquals(1, capeButtons());
    }

    @Test
    @Order(3)
    void aListedPlayersSkinGetsTheCapeTexture() {
        ClientAsset.Texture body = new ClientAsset.ResourceTexture(null);
        // Only the body texture is set. The cape and elytra are null, since only the cape is
        // replaced.
        PlayerSkin skin = new PlayerSkin(body, null, null, PlayerModelType.WIDE, true);

        PlayerSkin caped = CapeSkins.apply(TestGame.PLAYER, skin);
        ClientAsset.Texture cape = caped.cape();
        // The cape texture id combines the mod's namespace with the cape name, and a matching file
        // has to exist in the mod's assets.
        assertEquals("saturnxcore:cape/lorviro", ((ClientAsset.ResourceTexture) cape).id().toString());
        assertNotNull(getClass().getResource("/assets/saturnxcore/" + cape.texturePath().path()));
        // Only the cape changes; the body texture object is kept.
        assertSame(body, caped.body());
        // An unlisted player gets the very same skin object back.
        assertSame(skin, CapeSkins.apply(UUID.randomUUID(), skin));

        // A repeated call returns the same caped object, so results are kept. After
        // CapeSkins.clear, a new object is built.
        assertSame(caped, CapeSkins.apply(TestGame.PLAYER, skin));
        CapeSkins.clear();
        assertNotSame(caped, CapeSkins.apply(TestGame.PLAYER, skin));
    }

    @Test
    void parseRules() {
        // The expected map shows the rules. The dashless id is read, and its "gold" becomes
        // "lorviro". "Gold" with a capital letter, an id whose last group has 11 digits, and a
        // number value are all left out.
        Map<UUID, String> parsed = CapeRegistry.parse("{\"players\":{"
                + "\"0123456789abcdef0123456789abcdef\":\"gold\","
                + "\"00000000-0000-0000-0000-000000000002\":\"Gold\","
                + "\"00000000-0000-0000-0000-00000000003\":\"lorviro\","
                + "\"00000000-0000-0000-0000-000000000004\":42,"
                + "\"00000000-0000-0000-0000-000000000005\":\"lorviro\"}}");
        assertEquals(Map.of(UUID.fromString("01234567-89ab-cdef-0123-456789abcdef"), "lorviro",
                UUID.fromString("00000000-0000-0000-0000-000000000005"), "lorviro"), parsed);
        // An object without players gives an empty map, while a top-level array throws.
        assertEquals(Map.of(), CapeRegistry.parse("{}"));
        assertThrows(RuntimeException.class, () -> CapeRegistry.parse("[]"));
    }
}
