/*
 * Cancels the living-tick event for server-side mobs on most ticks when throttling is enabled, so
 * a qualifying mob only runs its tick once every throttleInterval ticks. A mob keeps ticking
 * normally if any listed state check holds, if it has a non-null m_5448_() result, if its type
 * carries the bosses tag, or if the level lookup within throttleDistance returns a non-null
 * result.
 */
package com.ralreria.legendscore.common.mobs;

import com.ralreria.legendscore.common.ClcCommonConfig;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "crazycraftlegendscore")
public final class MobTickThrottle {
    private MobTickThrottle() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }

        if (mob.m_9236_().f_46443_) {
            return;
        }

        if (!ClcCommonConfig.throttle()) {
            return;
        }

        int interval = ClcCommonConfig.throttleInterval();
        // An interval of 1 or less turns skipping off; otherwise the f_19797_ counter decides,
        // e.g. with interval 4 only values 0, 4, 8 and so on tick normally and the other three
        // ticks in every four can be cancelled.
        if (interval <= 1 || mob.f_19797_ % interval == 0) {
            return;
        }

        if (mob.m_21532_() || mob.m_8077_() || mob.m_20159_() || mob.m_20160_() || mob.m_21523_()
                || mob.m_5448_() != null || mob.m_21525_() || mob.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)) {
            return;
        }

        if (mob.m_9236_().m_45930_(mob, ClcCommonConfig.throttleDistance()) != null) {
            return;
        }

        event.setCanceled(true);
    }
}
