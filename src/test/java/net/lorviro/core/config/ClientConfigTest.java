/*
 * Drives ClientConfig.load on a fresh temporary game folder for each test. The first load writes
 * the full file with defaults and comments. Edits are read and written back unchanged, and bad
 * values fall back to defaults. MaxWidth is clamped to a range, an older file is carried over
 * once, and reloadIfChanged rereads a saved edit. ClientConfig keeps its values in static fields,
 * so every test loads before it reads.
 */
package net.lorviro.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import net.lorviro.core.TestGame;

/** The settings file, through ClientConfig.load as the client start calls it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientConfigTest {

    /** The game folder; the settings live in its config folder. */
    @TempDir
    Path game;

    /**
     * The config folder inside game. It is set again before each test because game is a new folder
     * every time.
     */
    Path dir;

    @BeforeEach
    void configDir() {
        dir = game.resolve("config");
    }

    private String file() throws Exception {
        return Files.readString(dir.resolve("saturnxcore-client.toml"));
    }

    /** First, while the entries still hold the defaults that a first start writes. */
    @Test
    @Order(1)
    void firstLoadWritesEveryEntryWithItsDefaultAndComment() throws Exception {
        // The config folder does not exist yet; load creates it along with the file.
        ClientConfig.load(dir);
        String file = file();
        // Section headers are unindented, with their comment line above. Entries are tab-indented,
        // comments start with # and no space, strings are quoted, and every line ends with the
        // platform's separator.
        for (String line : new String[] {"#Misc Settings", "[misc]", "\t#Project ID on CurseForge", "\tModPackID = 0",
                "\tNewVersionMsg = false", "\tVersion = \"0.0.0.0\"", "\tInstanceGuard = false", "[server_button]",
                "\tShowBanner = false", "\tShowButton = false", "\tUrl = \"https://www.bisecthosting.com/lorviro?r=ccm\"",
                "\tMaxWidth = 400", "[cosmetics]", "\t#Show the LorviRo capes. Turning this off also stops the game from downloading the list of who wears one",
                "\tShowCapes = true"}) {
            assertTrue(file.contains(line + System.lineSeparator()), line);
        }
    }

    @Test
    void editsAreReadAndWrittenBackAsTheyStand() throws Exception {
        // The URL contains escaped quotes, an escaped backslash and \t. Reading must resolve them,
        // and writing must escape them back to the same text.
        String url = "\"https://host.test/a?b=\\\"c\\\"&d=\\\\e\\t\"";
        // These entries are unindented and have no comments, and load still accepts them.
        TestGame.config(game, "[misc]", "ModPackID = 42", "NewVersionMsg = true", "Version = \"1.2.3\"",
                "[server_button]", "Url = " + url, "MaxWidth = 250", "[cosmetics]", "ShowCapes = false");
        ClientConfig.load(dir);

        assertEquals(42, ClientConfig.MiscSettings.ModPackID.get());
        assertTrue(ClientConfig.MiscSettings.NewVersionMsg.get());
        assertEquals("1.2.3", ClientConfig.MiscSettings.Version.get());
        assertEquals("https://host.test/a?b=\"c\"&d=\\e\t", ClientConfig.ServerButtonSettings.Url.get());
        assertEquals(250, ClientConfig.ServerButtonSettings.MaxWidth.getAsInt());
        assertEquals(false, ClientConfig.CosmeticSettings.ShowCapes.get());
        // The rewritten file keeps the escapes exactly as they were written.
        assertTrue(file().contains("\tUrl = " + url + System.lineSeparator()));
    }

    @Test
    void invalidOrMissingValuesFallBackAndMaxWidthIsClamped() throws Exception {
        // Each value is wrong in its own way. 4.0 is not an integer, yes and TRUE are not TOML
        // booleans, 1.2.3 is unquoted, and the Url has a trailing comment. MaxWidth is too large,
        // and Url2 is an unknown key with a bad escape that must not stop the load.
        TestGame.config(game, "[misc]", "ModPackID = 4.0", "NewVersionMsg = yes", "Version = 1.2.3",
                "[server_button]", "ShowBanner = TRUE", "Url = \"https://a.test/\" # comment", "Url2 = \"x\\q\"",
                "MaxWidth = 1500");
        ClientConfig.load(dir);

        assertEquals(0, ClientConfig.MiscSettings.ModPackID.get());
        assertEquals(false, ClientConfig.MiscSettings.NewVersionMsg.get());
        assertEquals("0.0.0.0", ClientConfig.MiscSettings.Version.get());
        assertEquals(false, ClientConfig.ServerButtonSettings.ShowBanner.get());
        assertEquals("https://www.bisecthosting.com/lorviro?r=ccm", ClientConfig.ServerButtonSettings.Url.get());
        // 1500 is clamped to the upper bound of 1000 rather than reset to the default of 400.
        assertEquals(1000, ClientConfig.ServerButtonSettings.MaxWidth.getAsInt());
        // The [cosmetics] section was removed: its entry is back at its default, and in the file.
        assertEquals(true, ClientConfig.CosmeticSettings.ShowCapes.get());
        assertTrue(file().contains("\tShowCapes = true"));

        // 50 is below the lower bound and becomes 100. The Url's last quote is escaped, so the
        // string never ends and the default comes back.
        TestGame.config(game, "[server_button]", "MaxWidth = 50", "Url = \"unterminated\\\"");
        ClientConfig.load(dir);
        assertEquals(100, ClientConfig.ServerButtonSettings.MaxWidth.getAsInt());
        assertEquals("https://www.bisecthosting.com/lorviro?r=ccm", ClientConfig.ServerButtonSettings.Url.get());
    }

    @Test
    void legacyFileIsCarriedOverOnce() throws Exception {
        Path legacy = Files.createDirectories(dir).resolve("legacycore-client.toml");
        // With no current file, a file under the older name in the same folder is read.
        Files.writeString(legacy, "[misc]\nModPackID = 7\n");
        ClientConfig.load(dir);
        assertEquals(7, ClientConfig.MiscSettings.ModPackID.get());

        // Once the current file exists, the older file is ignored, so its new value 9 is not
        // picked up.
        Files.writeString(legacy, "[misc]\nModPackID = 9\n");
        ClientConfig.load(dir);
        assertEquals(7, ClientConfig.MiscSettings.ModPackID.get());
    }

    @Test
    void reloadIfChangedPicksUpASavedEdit() throws Exception {
        TestGame.config(game, "[server_button]", "MaxWidth = 200");
        ClientConfig.load(dir);
        // With nothing changed, the call leaves the loaded value.
        ClientConfig.reloadIfChanged();
        assertEquals(200, ClientConfig.ServerButtonSettings.MaxWidth.getAsInt());

        Path file = TestGame.config(game, "[server_button]", "MaxWidth = 300");
        // The new write may get the same file time as the last load, so the time is pushed five
        // seconds ahead so that the edit counts as a change.
        Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 5000));
        ClientConfig.reloadIfChanged();
        assertEquals(300, ClientConfig.ServerButtonSettings.MaxWidth.getAsInt());
    }
}
