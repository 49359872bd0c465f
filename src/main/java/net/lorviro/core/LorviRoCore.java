package net.lorviro.core;

import net.lorviro.core.guard.InstanceGuard;
import net.lorviro.core.platform.SXPlatform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point of the LorviRo Core.
 *
 * <p>The shared code lives here and each loader only forwards its entry point.</p>
 */
public final class LorviRoCore {

    public static final String MOD_ID = "saturnxcore";

    public static final String MOD_NAME = "LorviRo Core";

    /**
     * The identifier namespace used before the move to {@code saturnxcore}.
     */
    public static final String LEGACY_MOD_ID = "gabrielecore";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Set once by init and never replaced; platform() throws until then.
     */
    private static SXPlatform platform;

    private LorviRoCore() {}

    /**
     * Runs the common initialisation.
     *
     * <p>Only the first call takes effect; later calls are ignored.</p>
     *
     * @param loaderPlatform the platform this copy bridges to
     */
    public static void init(SXPlatform loaderPlatform) {
        // A repeated call keeps the first platform and ignores its argument, even when it differs.
        if (platform != null) {
            return;
        }

        platform = loaderPlatform;

        // loaderPlatform must be non-null: it is stored first and then dereferenced here.
        LOGGER.debug("LorviRo Core common setup on {}", loaderPlatform.loaderName());
    }

    /**
     * @return the platform bridge supplied by the loader entry point
     * @throws IllegalStateException when called before {@link #init}
     */
    public static SXPlatform platform() {
        // Guards against use before any loader entry point has run.
        if (platform == null) {
            throw new IllegalStateException("LorviRo Core was used before its loader entry point ran");
        }
        return platform;
    }

    /**
     * Runs the instance guard check when a server is starting.
     */
    public static void onServerStarting() {
        InstanceGuard.check();
    }
}
