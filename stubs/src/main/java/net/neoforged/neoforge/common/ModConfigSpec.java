// Stand-in for NeoForge's config spec: typed values kept in one TOML file (read with tomlj).
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;
import org.tomlj.Toml;
import org.tomlj.TomlParseResult;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads the file, giving every missing, mistyped or out-of-range value its default, then writes
     * the file back whole (so an absent file gets the defaults).
     */
    public synchronized void load(Path file) throws IOException {
        this.file = file;
        TomlParseResult toml = Files.exists(file) ? Toml.parse(file) : null;
        for (ConfigValue<?> value : values) {
            value.load(toml == null ? null : toml.get(String.join(".", value.path)));
        }
        // Writes the file on every load, where NeoForge rewrites it only when values needed
        // correcting.
        save();
    }

    /** Writes every value, under its section, with its comment lines. */
    public synchronized void save() {
        StringBuilder out = new StringBuilder();
        String section = null;
        for (ConfigValue<?> value : values) {
            String table = String.join(".", value.path.subList(0, value.path.size() - 1));
            if (!table.equals(section)) {
                section = table;
                out.append("\n[").append(table).append("]\n");
            }
            // Writes only the builder's comment lines, where NeoForge also adds range and
            // allowed-value lines.
            for (String line : value.comment) {
                out.append("\t#").append(line).append('\n');
            }
            Object current = value.get();
            out.append('\t').append(value.path.get(value.path.size() - 1)).append(" = ")
                    .append(current instanceof Enum<?> e ? "\"" + e.name() + "\"" : current).append('\n');
        }
        try {
            Files.writeString(file, out.toString().stripLeading());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = {};

        public Builder push(String path) {
            section.add(path);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /** Applies to the next value defined. */
        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return new BooleanValue(this, key, defaultValue);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return new IntValue(this, key, defaultValue, min, max);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String key, E defaultValue) {
            return new EnumValue<>(this, key, defaultValue);
        }

        /** Runs the constructor against this builder and pairs its result with the finished spec. */
        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return Pair.of(result, spec);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String[] comment;
        private final T defaultValue;
        /** Gives the value read from the file, or null when it is not acceptable. */
        private final Function<Object, T> reader;
        private ModConfigSpec spec;
        private T value;

        ConfigValue(Builder builder, String key, T defaultValue, Function<Object, T> reader) {
            List<String> path = new ArrayList<>(builder.section);
            path.add(key);
            this.path = List.copyOf(path);
            this.comment = builder.comment;
            this.defaultValue = defaultValue;
            this.reader = reader;
            this.value = defaultValue;
            builder.comment = new String[0];
            builder.values.add(this);
        }

        /**
         * Gives the default before load, where NeoForge throws until the config is loaded.
         */
        public T get() {
            return value;
        }

        /** Changes the value in memory only; save writes it to the file. */
        public void set(T value) {
            this.value = value;
        }

        public void save() {
            spec.save();
        }

        private void load(Object raw) {
            T read = raw == null ? null : reader.apply(raw);
            value = read != null ? read : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String key, boolean defaultValue) {
            super(builder, key, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String key, int defaultValue, int min, int max) {
            super(builder, key, defaultValue, raw -> raw instanceof Long l && l >= min && l <= max ? l.intValue() : null);
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(Builder builder, String key, E defaultValue) {
            // Accepts only the exact constant name, where NeoForge by default also accepts other
            // letter case.
            super(builder, key, defaultValue, raw -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .filter(constant -> constant.name().equals(raw)).findFirst().orElse(null));
        }
    }
}
