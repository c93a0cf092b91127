// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    /** tickCount */
    public int f_19797_;
    public double x, y, z;
    public String customName;
    public Entity vehicle;
    /**
     * Holds one passenger; the game's entities keep a list of passengers.
     */
    public Entity passenger;
    private final EntityType<?> type;
    private final Level level;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** level */
    public Level m_9236_() { return level; }
    /** hasCustomName */
    public boolean m_8077_() { return customName != null; }
    /** isPassenger */
    public boolean m_20159_() { return vehicle != null; }
    /** isVehicle */
    public boolean m_20160_() { return passenger != null; }
    /** getType */
    public EntityType<?> m_6095_() { return type; }

    public double distanceToSqr(Entity o) {
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }
}
