// Stand-in of Forge 1.20.1, not Forge.
package net.minecraftforge.common;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

/**
 * Bosses holds just the wither, not loaded from data.
 */
public final class Tags {
    private Tags() {}

    public static final class EntityTypes {
        public static final TagKey<EntityType<?>> BOSSES = new TagKey<>(new ResourceLocation("forge", "bosses"), Set.of(EntityType.WITHER));

        private EntityTypes() {}
    }
}
