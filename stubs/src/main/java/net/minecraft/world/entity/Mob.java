// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public boolean persistenceRequired;
    public boolean leashed;
    public boolean noAi;
    public LivingEntity target;

    public Mob(EntityType<?> type, Level level) { super(type, level); }

    /** isPersistenceRequired */
    public boolean m_21532_() { return persistenceRequired; }
    /** isLeashed */
    public boolean m_21523_() { return leashed; }
    /** getTarget */
    public LivingEntity m_5448_() { return target; }
    /** isNoAi */
    public boolean m_21525_() { return noAi; }
}
