/*
 * Creates and checks files and directories that must lie inside the game directory taken from the
 * platform. Each public entry point passes its path through verifySafe, which turns a path outside
 * that directory, or an I/O failure, into null rather than an exception. The firstRun flag is
 * shared state that creating a new file, or a directory flagged as first-run, switches on and
 * nothing resets.
 */
package net.lorviro.core.utils.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.lorviro.core.LorviRoCore;

public class SXFilesHelper {

    /**
     * Filled on the first getGameDir call and reused afterwards, so the platform is asked only
     * once.
     */
    private static Path gameDir;
    private static boolean firstRun = false;

    // Ottiene la directory di base
    public static Path getGameDir() {
        if (gameDir == null) {
            gameDir = LorviRoCore.platform().gameDir().normalize().toAbsolutePath();
        }
        return gameDir;
    }

    // Verifica se è il primo avvio
    public static boolean isFirstRun() {
        return firstRun;
    }

    // Crea una directory nella directory del gioco
    public static Path createDir(String... pathParts) {
        return createDir(resolveGamePath(pathParts));
    }

    public static Path createDir(Path dirPath) {
        return createDir(dirPath, false);
    }

    /**
     * An existing directory is returned as is; firstRun is set only when this call actually
     * creates the directory with isFirstRun true.
     */
    public static Path createDir(Path dirPath, boolean isFirstRun) {
        dirPath = verifySafe(dirPath);
        if (dirPath == null) return null;

        if (Files.notExists(dirPath)) {
            try {
                Files.createDirectories(dirPath);
                if (isFirstRun) {
                    SXFilesHelper.firstRun = true;
                }
            } catch (IOException e) {
                // A directory that could not be created gives null, as a refused path does.
                e.printStackTrace();
                return null;
            }
        }
        return dirPath;
    }

    public static Path createFile(String... pathParts) {
        return createFile(resolveGamePath(pathParts));
    }

    public static Path createFile(Path filePath) {
        filePath = verifySafe(filePath);
        if (filePath == null) return null;

        try {
            Path parent = filePath.getParent();
            if (parent != null && Files.notExists(parent)) {
                Files.createDirectories(parent);
            }

            if (Files.notExists(filePath)) {
                Files.createFile(filePath);
                // Any file newly created here counts as a first run, unlike createDir, which needs
                // the flag.
                SXFilesHelper.firstRun = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePath;
    }

    // Verifica se un file/cartella esiste
    public static boolean exists(Path path) {
        path = verifySafe(path);
        return path != null && Files.exists(path);
    }

    // Metodi di utilità
    public static Path resolveGamePath(String... parts) {
        // Normalizing collapses "..", so parts "a", "..", "..", "x" leave the game directory and
        // are then refused by verifyPath.
        return getGameDir().resolve(Paths.get("", parts)).normalize();
    }

    public static Path verifySafe(Path path) {
        try {
            return verifyPath(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Path verifyPath(Path path) throws IOException {
        // Path.startsWith compares whole name elements, so a sibling such as "/game2" does not
        // pass for "/game".
        path = path.toAbsolutePath().normalize();

        // Verifica che il percorso sia all'interno della directory di gioco
        if (!path.startsWith(getGameDir())) {
            throw new IOException("Accesso negato: percorso fuori dalla directory di gioco!");
        }

        return path;
    }
}
