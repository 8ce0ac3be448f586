// Stand-in for Forge's ForgeConfigSpec, not the real host: a spec of typed values with their TOML
// path, default, range and comment, bound to a night-config TOML file once registered.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Writes the bound file. */
    public void save() {
        if (config != null) config.save();
    }

    /**
     * Opens the file, creating it if missing, puts the default in place of every missing,
     * mistyped or out-of-range value, writes every comment, saves it and binds the values to it.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (config != null) config.close();
        config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        config.load();
        for (ConfigValue<?> value : values) {
            if (!value.isValid(config.get(value.path))) config.set(value.path, value.defaultValue);
            config.setComment(value.path, value.comment);
        }
        sectionComments.forEach((path, comment) -> config.setComment(path, comment));
        config.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String pendingComment;

        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            currentPath.add(section);
            if (pendingComment != null) sectionComments.put(List.copyOf(currentPath), takeComment());
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, takeComment()));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            String comment = takeComment();
            String range = "Range: " + min + " ~ " + max;
            return add(new IntValue(path(name), defaultValue,
                    comment == null ? range : comment + "\n" + range, min, max));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values), sectionComments);
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return List.copyOf(path);
        }

        private String takeComment() {
            String comment = pendingComment;
            pendingComment = null;
            return comment;
        }
    }

    public abstract static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        abstract boolean isValid(Object raw);

        abstract T convert(Object raw);

        /** The value in the bound file, or the default before the spec is registered. */
        public T get() {
            // Before the spec is loaded this stub gives the default, whereas Forge's get throws an
            // IllegalStateException while the config is not yet loaded.
            if (spec == null || spec.config == null) return defaultValue;
            return convert(spec.config.get(path));
        }

        /** Changes the value in memory; the spec's save() writes it. */
        public void set(T value) {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Config " + String.join(".", path) + " is not loaded yet");
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }

        @Override boolean isValid(Object raw) { return raw instanceof Boolean; }

        @Override Boolean convert(Object raw) { return (Boolean) raw; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, Integer defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean isValid(Object raw) {
            return (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max;
        }

        @Override Integer convert(Object raw) { return ((Number) raw).intValue(); }
    }
}
