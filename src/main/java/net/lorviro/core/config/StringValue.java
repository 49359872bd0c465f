/*
 * Converts a string setting between its TOML basic-string form and Java text. parse strips the
 * quotes and resolves the escapes; toToml adds quotes and escapes whatever needs it. What toToml
 * writes parses back to the same text.
 */
package net.lorviro.core.config;

/**
 * A text, written as a quoted TOML string.
 */
public final class StringValue extends ConfigValue<String> {

    StringValue(String key, String defaultValue, String comment) {
        super(key, defaultValue, comment);
    }

    @Override
    protected String parse(String raw) {
        String text = raw.trim();
        // Only a basic "..." string is read. Anything else, such as a value with a trailing
        // comment, throws and ends as the default.
        if (text.length() < 2 || text.charAt(0) != '"' || text.charAt(text.length() - 1) != '"') {
            throw new IllegalArgumentException("Not a quoted string: " + raw);
        }

        StringBuilder out = new StringBuilder();
        // Walks only the characters between the quotes. The escape handling below also advances i
        // past escape bodies.
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            // A bare quote inside means the string ended early, so a"b (wrapped in quotes) is
            // rejected rather than read as a.
            if (c == '"') {
                throw new IllegalArgumentException("Unescaped quote in " + raw);
            }
            if (c != '\\') {
                out.append(c);
                continue;
            }
            // An escape at the very end would take the closing quote, and substring throws for a
            // cut \\u escape: both are invalid.
            char escaped = text.charAt(++i);
            switch (escaped) {
                case '"', '\\' -> out.append(escaped);
                case 'b' -> out.append('\b');
                case 't' -> out.append('\t');
                case 'n' -> out.append('\n');
                case 'f' -> out.append('\f');
                case 'r' -> out.append('\r');
                case 'u', 'U' -> {
                    int digits = escaped == 'u' ? 4 : 8;
                    out.appendCodePoint(Integer.parseInt(text.substring(i + 1, i + 1 + digits), 16));
                    // Moves i onto the last digit, and the loop's i++ then steps past it.
                    i += digits;
                }
                default -> throw new IllegalArgumentException("Unknown escape \\" + escaped + " in " + raw);
            }
            // Catches an escape that ate the closing quote: for "abc\" (a backslash before the
            // final quote), i lands on the last index and the string has no end.
            if (i >= text.length() - 1) {
                throw new IllegalArgumentException("Unterminated string: " + raw);
            }
        }
        return out.toString();
    }

    @Override
    protected String toToml(String value) {
        StringBuilder out = new StringBuilder("\"");
        // Works on UTF-16 chars, so a character above U+FFFF passes through as its two surrogates,
        // unescaped.
        for (char c : value.toCharArray()) {
            switch (c) {
                case '"' -> out.append("\\\"");
                case '\\' -> out.append("\\\\");
                case '\b' -> out.append("\\b");
                case '\t' -> out.append("\\t");
                case '\n' -> out.append("\\n");
                case '\f' -> out.append("\\f");
                case '\r' -> out.append("\\r");
                // The other control characters have no short escape in TOML.
                default -> out.append(c < 0x20 || c == 0x7f ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return out.append('"').toString();
    }
}
