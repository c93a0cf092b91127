// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Each value with its weight, in the order they were added. */
public record SimpleWeightedRandomList<E>(List<Map.Entry<E, Integer>> entries) {
    /** builder */
    public static <E> Builder<E> m_146263_() { return new Builder<>(); }

    public static class Builder<E> {
        private final List<Map.Entry<E, Integer>> entries = new ArrayList<>();

        /** add */
        public Builder<E> m_146271_(E value, int weight) {
            entries.add(Map.entry(value, weight));
            return this;
        }

        /** build */
        public SimpleWeightedRandomList<E> m_146270_() { return new SimpleWeightedRandomList<>(List.copyOf(entries)); }
    }
}
