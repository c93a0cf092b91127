// Stand-in of Forge 1.20.1, not Forge.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** A registry that gives its default value (if it has one) for an unknown id, as the game's defaulted registries do. */
public class ForgeRegistry<V> extends Registry<V> {
    private final ResourceLocation defaultKey;

    public ForgeRegistry(ResourceLocation defaultKey) { this.defaultKey = defaultKey; }

    public V getValue(ResourceLocation id) {
        V value = get(id);
        return value != null || defaultKey == null ? value : get(defaultKey);
    }

    public ResourceLocation getKey(V value) { return m_7981_(value); }
}
