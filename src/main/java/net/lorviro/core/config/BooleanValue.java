/*
 * Reads and writes a boolean setting. parse accepts only the exact lowercase literals, after
 * trimming, and toToml writes them the same way, so any value written parses back.
 */
package net.lorviro.core.config;

/**
 * A switch, written as {@code true} or {@code false}.
 */
public final class BooleanValue extends ConfigValue<Boolean> {

    BooleanValue(String key, boolean defaultValue, String comment) {
        super(key, defaultValue, comment);
    }

    @Override
    protected Boolean parse(String raw) {
        // Only the two TOML literals count; "yes", "1" or "TRUE" throw and end as the default.
        return switch (raw.trim()) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException("Not a boolean: " + raw);
        };
    }

    @Override
    protected String toToml(Boolean value) {
        return value.toString();
    }
}
