/*
 * Integer entry whose values are always clamped into min..max: parsed text and the default alike
 * pass through set and correct. Text that Integer.valueOf rejects makes ConfigValue.read fall back
 * to the default.
 */
package net.lorviro.core.config;

/**
 * A number, optionally bound to a range.
 */
public final class IntValue extends ConfigValue<Integer> {

    private final int min;
    private final int max;

    IntValue(String key, int defaultValue, int min, int max, String comment) {
        super(key, defaultValue, comment);
        this.min = min;
        this.max = max;
    }

    public int getAsInt() {
        return get();
    }

    public int getMin() {
        return this.min;
    }

    public int getMax() {
        return this.max;
    }

    @Override
    protected Integer correct(Integer newValue) {
        // With min 100 and max 1000, 50 becomes 100 and 2000 becomes 1000.
        return Math.max(this.min, Math.min(this.max, newValue));
    }

    @Override
    protected Integer parse(String raw) {
        return Integer.valueOf(raw.trim());
    }

    @Override
    protected String toToml(Integer value) {
        return value.toString();
    }
}
