package net.lorviro.core.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lorviro.core.LorviRoCore;

/**
 * The spec decides what the config file looks like: which entries exist, how
 * they are grouped, which default they have and which comments the file holds.
 */
public final class ConfigSpec {

    private final String fileName;
    private final List<Section> sections;

    private Path file;
    /**
     * This is set even when reading the file failed. The entries then hold their defaults.
     */
    private boolean loaded;

    /** What the file looked like last time it was read, so reloadIfChanged() can tell a change apart. */
    private FileTime lastModified;

    private ConfigSpec(String fileName, List<Section> sections) {
        this.fileName = fileName;
        this.sections = sections;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public Path getFile() {
        return this.file;
    }

    /**
     * Reads the values from configDir/fileName. Entries that are missing or hold
     * a value which is not valid anymore keep their default and the gaps are
     * filled into the file, so there is still something to edit on the first
     * start.
     */
    public void load(Path configDir) {
        this.file = configDir.resolve(this.fileName);

        if (Files.exists(this.file)) {
            try {
                read(Files.readAllLines(this.file, StandardCharsets.UTF_8));
            } catch (IOException e) {
                LorviRoCore.LOGGER.error("Could not read {}, the default values are used instead", this.file, e);
            }
        }

        // Saving always runs, even when the file was missing or unreadable. The first start
        // therefore writes every entry with its default and comment, and any value that was
        // dropped or reset is written back.
        save();
        this.loaded = true;
    }

    /**
     * Picks up changes made to the file while the game runs. The file is only
     * read again when its modification time has changed.
     */
    public void reloadIfChanged() {
        // Before load() there is no file and no time to compare against.
        if (!this.loaded || this.file == null) {
            return;
        }

        try {
            // A deleted file leaves the current values as they are. Only the next save() creates
            // it again.
            if (Files.notExists(this.file)) {
                return;
            }

            FileTime modified = Files.getLastModifiedTime(this.file);

            if (modified.equals(this.lastModified)) {
                return;
            }

            // Regardless of the outcome of the reading, this change counts as picked up
            this.lastModified = modified;
            read(Files.readAllLines(this.file, StandardCharsets.UTF_8));
        } catch (IOException e) {
            LorviRoCore.LOGGER.warn("Could not re-read {}", this.file, e);
        }
    }

    /**
     * Writes all values with their comments into the file.
     */
    public void save() {
        if (this.file == null) {
            return;
        }

        String newline = System.lineSeparator();
        StringBuilder out = new StringBuilder();

        for (Section section : this.sections) {
            // This puts a blank line between sections, never before the first one.
            if (out.length() > 0) {
                out.append(newline);
            }

            appendComment(out, "", section.comment(), newline);
            out.append('[').append(section.name()).append(']').append(newline);

            for (ConfigValue<?> value : section.values()) {
                appendComment(out, "\t", value.getComment(), newline);
                out.append('\t').append(value.getKey()).append(" = ").append(value.write()).append(newline);
            }
        }

        try {
            Path parent = this.file.getParent();

            if (parent != null) {
                Files.createDirectories(parent);
            }

            Files.writeString(this.file, out.toString(), StandardCharsets.UTF_8);
            // Recording the time of this write keeps reloadIfChanged() from re-reading the file it
            // just wrote.
            this.lastModified = Files.getLastModifiedTime(this.file);
        } catch (IOException e) {
            LorviRoCore.LOGGER.error("Could not write {}", this.file, e);
        }
    }

    private void read(List<String> lines) {
        Map<String, Map<String, String>> parsed = parse(lines);

        for (Section section : this.sections) {
            // A section missing from the file puts all of its entries back to their defaults.
            Map<String, String> entries = parsed.getOrDefault(section.name(), Map.of());

            for (ConfigValue<?> value : section.values()) {
                String raw = entries.get(value.getKey());

                // This also applies on reload: a removed line reverts the entry to its default
                // rather than keeping the last value. Keys the spec does not define are ignored.
                if (raw == null) {
                    value.reset();
                    continue;
                }

                value.read(raw);
            }
        }
    }

    /**
     * Splits a TOML-ish file into its sections. Only the subset this file gets
     * written in is understood: top level entries, [section] headers, # comments
     * and single-line key = value entries.
     */
    private static Map<String, Map<String, String>> parse(List<String> lines) {
        Map<String, Map<String, String>> parsed = new HashMap<>();
        // Entries before the first header land under the empty name. Only a section of that name
        // would read them.
        Map<String, String> current = parsed.computeIfAbsent("", key -> new HashMap<>());

        for (String line : lines) {
            String trimmed = line.trim();

            if (trimmed.isEmpty() || trimmed.charAt(0) == '#') {
                continue;
            }

            // A repeated header merges into the same map. "[[x]]" gives the section name "[x]".
            if (trimmed.charAt(0) == '[' && trimmed.charAt(trimmed.length() - 1) == ']') {
                String name = trimmed.substring(1, trimmed.length() - 1).trim();
                current = parsed.computeIfAbsent(name, key -> new HashMap<>());
                continue;
            }

            int separator = trimmed.indexOf('=');

            // -1 means there is no '=' and 0 means an empty key. Both lines are skipped.
            if (separator <= 0) {
                continue;
            }

            // The line is split at the first '=' and the rest is kept as is, so a trailing comment
            // stays in the value. "MaxWidth = 400 # px" hands "400 # px" to the entry, which then
            // falls back to its default. A repeated key keeps its last value.
            current.put(trimmed.substring(0, separator).trim(), trimmed.substring(separator + 1).trim());
        }

        return parsed;
    }

    private static void appendComment(StringBuilder out, String indent, String comment, String newline) {
        if (comment == null) {
            return;
        }

        // Limit -1 keeps trailing empty pieces, so "a\n" writes "#a" followed by a bare "#" line.
        for (String line : comment.split("\n", -1)) {
            out.append(indent).append('#').append(line).append(newline);
        }
    }

    private record Section(String name, String comment, List<ConfigValue<?>> values) {
    }

    /**
     * Builds a {@link ConfigSpec}. Entries are always pushed into the section
     * they currently belong to, a comment applies to the entry or section
     * defined right after it and is consumed by it.
     */
    public static final class Builder {

        private final String fileName;
        private final List<Section> sections = new ArrayList<>();

        private String pendingComment;

        private String sectionName;
        private String sectionComment;
        private List<ConfigValue<?>> sectionValues;

        public Builder(String fileName) {
            this.fileName = fileName;
        }

        public Builder comment(String comment) {
            this.pendingComment = comment;
            return this;
        }

        public Builder push(String name) {
            // Sections cannot nest. Every push() needs a pop() first.
            if (this.sectionName != null) {
                throw new IllegalStateException("Section '" + this.sectionName + "' was never popped");
            }

            this.sectionName = name;
            // A comment set before push() belongs to the section, not to its first entry.
            this.sectionComment = takeComment();
            this.sectionValues = new ArrayList<>();
            return this;
        }

        public Builder pop() {
            if (this.sectionName == null) {
                throw new IllegalStateException("There is no section to pop");
            }

            this.sections.add(new Section(this.sectionName, this.sectionComment, List.copyOf(this.sectionValues)));
            this.sectionName = null;
            this.sectionComment = null;
            this.sectionValues = null;
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(key, defaultValue, takeComment()));
        }

        public IntValue define(String key, int defaultValue) {
            // With the full int range as bounds, correct() never changes the value.
            return add(new IntValue(key, defaultValue, Integer.MIN_VALUE, Integer.MAX_VALUE, takeComment()));
        }

        public StringValue define(String key, String defaultValue) {
            return add(new StringValue(key, defaultValue, takeComment()));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(key, defaultValue, min, max, takeComment()));
        }

        public ConfigSpec build() {
            if (this.sectionName != null) {
                throw new IllegalStateException("Section '" + this.sectionName + "' was never popped");
            }

            return new ConfigSpec(this.fileName, List.copyOf(this.sections));
        }

        private <T extends ConfigValue<?>> T add(T value) {
            // Every entry must be defined between push() and pop().
            if (this.sectionValues == null) {
                throw new IllegalStateException("Entry '" + value.getKey() + "' was defined outside of a section");
            }

            this.sectionValues.add(value);
            return value;
        }

        private String takeComment() {
            String comment = this.pendingComment;
            // Clearing it keeps a comment from carrying over to a later entry that has none.
            this.pendingComment = null;
            return comment;
        }
    }
}
