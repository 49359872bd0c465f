package net.lorviro.core.config;

import net.lorviro.core.LorviRoCore;

/**
 * One entry of the config. Holds its key, its comment, its default and its
 * current value.
 */
public abstract class ConfigValue<T> {

    private final String key;
    private final String comment;
    private final T defaultValue;

    private T value;

    ConfigValue(String key, T defaultValue, String comment) {
        this.key = key;
        this.comment = comment;
        this.defaultValue = defaultValue;
        // The default is stored here without going through correct(). Only set() and reset() apply
        // it.
        this.value = defaultValue;
    }

    public String getKey() {
        return this.key;
    }

    public String getComment() {
        return this.comment;
    }

    public T getDefault() {
        return this.defaultValue;
    }

    public T get() {
        return this.value;
    }

    /**
     * Stores a new value. null is replaced by the default, other values are
     * passed through correct() first.
     */
    public void set(T newValue) {
        // null never reaches correct(): the default takes its place.
        this.value = newValue == null ? this.defaultValue : correct(newValue);
    }

    /**
     * Brings values that are not allowed (for example out of range numbers)
     * into the allowed range.
     */
    protected T correct(T newValue) {
        return newValue;
    }

    /**
     * Reads the value out of the raw text of the file. Values which cannot be
     * read are reset to the default instead of breaking the rest of the file.
     */
    final void read(String raw) {
        // RuntimeException covers parse failures such as NumberFormatException and anything thrown
        // by correct(). One bad entry never stops the rest of the file from being read.
        try {
            set(parse(raw));
        } catch (RuntimeException e) {
            // No exception is passed, so this logs one line without a stack trace.
            LorviRoCore.LOGGER.warn("Config entry '{}' holds the invalid value {}, using the default {} instead", this.key, raw, this.defaultValue);
            reset();
        }
    }

    final void reset() {
        set(this.defaultValue);
    }

    final String write() {
        return toToml(this.value);
    }

    protected abstract T parse(String raw);

    protected abstract String toToml(T value);
}
