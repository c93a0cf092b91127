// Stand-in of Forge 1.20.1, not Forge.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The keys of a config file, each with its default, its check and its comment. */
public class ForgeConfigSpec {
    private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private CommentedConfig config;

    private ForgeConfigSpec() {}

    /** A copy of read in the spec's order, where a missing or invalid value is set to its default, with the comments. */
    public CommentedConfig correct(CommentedConfig read) {
        // Builds a new config and leaves read as it was; Forge's correct fixes the given config in
        // place and returns the number of changes.
        CommentedConfig out = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        values.forEach((path, value) -> {
            Object raw = read.get(path);
            // Any invalid value falls back to its default here, whereas Forge clamps an
            // out-of-range number and drops the bad elements of a list.
            out.set(path, value.valid.test(raw) ? raw : value.def);
        });
        comments.forEach(out::setComment);
        return out;
    }

    /** From now on the values read config. */
    public void setConfig(CommentedConfig config) { this.config = config; }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(List.copyOf(path));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(spec, key(name), def, o -> o instanceof Boolean));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(spec, key(name), def, o -> o instanceof Integer i && i >= min && i <= max));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(spec, key(name), def,
                o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        /** An empty list is not valid here: it is set back to the default. */
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> element) {
            return add(new ConfigValue<>(spec, key(name), def,
                o -> o instanceof List<?> l && !l.isEmpty() && l.stream().allMatch(element)));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def, Predicate<Object> element) {
            return add(new ConfigValue<>(spec, key(name), def, o -> o instanceof List<?> l && l.stream().allMatch(element)));
        }

        public ForgeConfigSpec build() { return spec; }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            takeComment(key);
            return List.copyOf(key);
        }

        private void takeComment(List<String> key) {
            if (comment != null) spec.comments.put(key, comment);
            comment = null;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            spec.values.put(((ConfigValue<?>) value).path, value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final T def;
        private final Predicate<Object> valid;

        ConfigValue(ForgeConfigSpec spec, List<String> path, T def, Predicate<Object> valid) {
            this.spec = spec;
            this.path = path;
            this.def = def;
            this.valid = valid;
        }

        /** The loaded value; throws until the config is loaded. */
        public T get() {
            if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return convert(spec.config.get(path));
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) { return (T) raw; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, List<String> path, Boolean def, Predicate<Object> valid) { super(spec, path, def, valid); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ForgeConfigSpec spec, List<String> path, Integer def, Predicate<Object> valid) { super(spec, path, def, valid); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ForgeConfigSpec spec, List<String> path, Double def, Predicate<Object> valid) { super(spec, path, def, valid); }

        @Override
        Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }
}
