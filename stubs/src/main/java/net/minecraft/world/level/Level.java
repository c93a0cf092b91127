// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class Level implements LevelAccessor {
    /** isClientSide */
    public final boolean f_46443_;
    public final List<Player> players = new ArrayList<>();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    /** getNearestPlayer: the nearest player within distance, or null. */
    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = distance * distance;
        for (Player p : players) {
            double d = p.distanceToSqr(entity);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    /** One entity tick: tickCount is raised, then a living entity whose tick event is cancelled skips its tick. */
    public boolean tickNonPassenger(Entity entity) {
        entity.f_19797_++;
        return !(entity instanceof LivingEntity living && MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living)));
    }
}
