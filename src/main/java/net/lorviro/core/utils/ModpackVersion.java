package net.lorviro.core.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorviro.core.LorviRoCore;

/**
 * Reads a CurseForge project's newest version from its shields.io badge and compares it with a
 * local version.
 */
public class ModpackVersion {

    /** The badge address that comes before the project id. */
    public static final String URL_PROPERTY = "saturnxcore.version.url";

    /**
     * Used only when the URL_PROPERTY system property is unset.
     */
    private static final String DEFAULT_URL = "https://img.shields.io/curseforge/v/";

    /**
     * Loaders a CurseForge project can publish for, kept as bare keywords so the
     * check works both on version numbers ("1.3.0-neoforge") and on file names
     * ("Project-neoforge-1.3.0.zip"), and without depending on any loader API.
     */
    private static final Set<String> LOADERS = Set.of("neoforge", "fabric", "forge", "quilt");

    /** Version number: the last dotted run of digits, e.g. 1.0.0. */
    private static final Pattern VERSION = Pattern.compile("(\\d+(?:\\.\\d+)+)(?!.*\\d)");

    /**
     * Shared by all project ids and never reset, so only the first loader mismatch in the process
     * is logged.
     */
    private static boolean otherLoaderLogged = false;

    public static String getVersionFromModpackID(int modpackID) throws IOException {
        return getVersionFromModpackID(modpackID, LorviRoCore.platform().loaderName());
    }

    /**
     * Returns the version of the newest file of the modpack, provided that file is
     * a {@code loaderName} build.
     *
     * <p>The badge resolves to whichever file of the project is newest, which may
     * be another loader's build. A label that names a <em>different</em> loader is
     * skipped (null is returned) until a {@code loaderName} release is the newest file.
     */
    public static String getVersionFromModpackID(int modpackID, String loaderName) throws IOException {
        String label = getLabelFromModpackID(modpackID);
        if (!matchesLoader(label, loaderName)) {
            // The newest file belongs to another loader's branch; log this only once.
            if (!otherLoaderLogged) {
                otherLoaderLogged = true;
                LorviRoCore.LOGGER.info("Skipping the modpack update check: the newest file on CurseForge is "
                    + "'{}', which is not a {} release", label, loaderName);
            }
            // Null means "skip the check"; isSameVersion returns false for null.
            return null;
        }
        return extractVersionFromString(label);
    }

    /** Returns the CurseForge version label that currently appears in the project badge. */
    public static String getLabelFromModpackID(int modpackID) throws IOException {
        // Read on every lookup, so the property can change between joins.
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL) + modpackID;

        HttpURLConnection connection =
                (HttpURLConnection) URI.create(url).toURL().openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("User-Agent", "Mozilla/5.0");

        // An error status of 400 or above makes getInputStream throw IOException, which reaches
        // the caller.
        StringBuilder response = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } finally {
            connection.disconnect();
        }

        // Estrai il valore dalla risposta SVG
        Pattern titlePattern = Pattern.compile("<title>version: ([^<]+)</title>");
        Matcher titleMatcher = titlePattern.matcher(response.toString());
        if (titleMatcher.find()) {
            return titleMatcher.group(1);
        }

        // Fallback when there is no title: the last positioned text element is taken as the
        // version.
        Pattern textPattern = Pattern.compile("<text x=\"\\d+\" y=\"\\d+\"[^>]*>([^<]+)</text>");
        Matcher textMatcher = textPattern.matcher(response.toString());
        String lastMatch = null;
        while (textMatcher.find()) {
            lastMatch = textMatcher.group(1);
        }
        if (lastMatch != null) return lastMatch;

        // Neither form was found; the whole response goes into the message.
        throw new IOException("Versione non trovata nella risposta: " + response);
    }

    /**
     * Whether a badge label is a {@code loaderName} build. True when the label names
     * our loader, or when it names no loader at all - a bare version ({@code 1.3.0ft})
     * is no evidence of another channel - and false only for a label that names some
     * other loader, which is a different branch of the same project.
     */
    public static boolean matchesLoader(String label, String loaderName) {
        String ours = loaderName.toLowerCase(Locale.ROOT);
        boolean namesAnotherLoader = false;
        // Splits on every non-alphanumeric run: "Project-NeoForge-1.3.0.zip" gives project,
        // neoforge, 1, 3, 0, zip. A word such as "neoforge1" is not recognised. If loaderName is
        // not in LOADERS, any label that names a loader returns false.
        for (String word : label.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")) {
            if (LOADERS.contains(word)) {
                // Our loader wins even when another loader is named too, e.g.
                // "fabric+neoforge-1.3.0".
                if (word.equals(ours)) return true;
                namesAnotherLoader = true;
            }
        }
        return !namesAnotherLoader;
    }


    /**
     * The lookahead keeps only a match with no later digit: "Pack-1.21.1-neoforge-1.3.0" gives
     * 1.3.0, and "1.3.0ft" gives 1.3.0.
     */
    public static String extractVersionFromString(String input) {
        //Grab version number
        Matcher versionMatcher = VERSION.matcher(input);
        if (versionMatcher.find()) {
            return versionMatcher.group(1);
        }

        // No dotted version: fall back to the last token, but only if it contains a digit
        String[] parts = input.trim().split("[-_ ]");
        String last = parts[parts.length - 1].trim();
        return last.chars().anyMatch(Character::isDigit) ? last : null;
    }

    public static boolean isSameVersion(String apiVersion, String gameVersion) {
        if (apiVersion == null || gameVersion == null) {
            return false;
        }

        // If the input is a complete label, compare only its version number.
        String gameVersionNumber = extractVersionFromString(gameVersion);
        if (gameVersionNumber == null) gameVersionNumber = gameVersion.trim();

        // Only gameVersion is reduced to a number; apiVersion must already be a bare version, or
        // it never matches.
        return apiVersion.equals(gameVersionNumber);
    }
}
