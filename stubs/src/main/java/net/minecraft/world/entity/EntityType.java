// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.entity;

import net.minecraft.tags.TagKey;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = new EntityType<>();
    public static final EntityType<Mob> ZOMBIE = new EntityType<>();
    public static final EntityType<Mob> WITHER = new EntityType<>();

    /** is(tag) */
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tag.values().contains(this); }
}
