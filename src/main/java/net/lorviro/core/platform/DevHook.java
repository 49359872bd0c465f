package net.lorviro.core.platform;

/**
 * The single place in the main source set that refers to the dev-only
 * {@code net.lorviro.core.dev.DevCapeShot} class.
 *
 * <p>Gated by the {@code saturnxcore.dev} system property: without it the class
 * is never loaded. The class is looked up reflectively; if it is missing or is
 * not a {@link Runnable}, the hook does nothing.
 */
public final class DevHook {

    /**
     * Resolved once, when the class loads; setting the property after that has no effect.
     */
    private static final Runnable TICK = find();

    private DevHook() {}

    private static Runnable find() {
        if (!Boolean.getBoolean("saturnxcore.dev")) return null;
        try {
            Class<?> capeShot = Class.forName("net.lorviro.core.dev.DevCapeShot");
            return (Runnable) capeShot.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            // A missing class, no no-arg constructor, a throwing constructor or a non-Runnable all
            // leave the hook doing nothing.
            return null;
        }
    }

    public static void tick() {
        if (TICK != null) TICK.run();
    }
}
