package com.ralreria.legendscore.common.mobs;

import com.ralreria.legendscore.common.ClcCommonConfig;
import com.mojang.logging.LogUtils;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

/**
 * Scales the natural spawn caps towards the configured target, backing off while the server is lagging.
 *
 * <p>Once a second the average tick time is checked: above the high threshold the load factor drops, below the low
 * threshold it slowly recovers. The factor blends between the vanilla cap and the full configured cap.
 */
@Mod.EventBusSubscriber(modid = "crazycraftlegendscore")
public final class MobCapManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Sum of the vanilla per-category spawn caps; {@code mobCap.targetTotalCap} is expressed on that same number. */
    private static final double VANILLA_TOTAL = 130.0;

    /** Volatile because it is written on the server tick and read wherever caps are scaled. */
    private static volatile double loadFactor = 1.0;

    private MobCapManager() {}

    /**
     * @return vanilla {@code vanillaMax} scaled up to {@code target} (adaptive). Never scaled down.
     */
    public static int scale(int vanillaMax) {
        if (vanillaMax <= 0 || !ClcCommonConfig.mobCapEnabled()) {
            return vanillaMax;
        }
        // Example: a target of 260 gives a multiplier of 2.0. Any target at or below 130 clamps to
        // 1.0, so caps are never shrunk below vanilla.
        double fullMultiplier = Math.max(1.0, ClcCommonConfig.mobCapTarget() / VANILLA_TOTAL);
        // The load factor blends between vanilla and the full cap. With multiplier 2.0 and factor
        // 0.5 this gives 1.5; a factor of 0 gives plain vanilla.
        double effective = 1.0 + (fullMultiplier - 1.0) * loadFactor;
        // Math.round returns a long, so the result is capped at 1,000,000 before the narrowing
        // cast to int.
        return (int) Math.min(1000000L, Math.round(vanillaMax * effective));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Only every 20th value of m_129921_() gets past this check, which keeps the adjustment
        // below to about once a second.
        if (server == null || server.m_129921_() % 20 != 0) {
            return;
        }

        if (!ClcCommonConfig.mobCapEnabled() || !ClcCommonConfig.adaptive()) {
            // Resetting here means that when adaptive mode is re-enabled, it starts from the full
            // cap.
            loadFactor = 1.0;
            return;
        }

        float avgMs = server.m_129903_();
        double before = loadFactor;
        if (avgMs > ClcCommonConfig.adaptiveHighMs()) {
            // The factor drops five times faster than it recovers. Going from 1.0 to 0 takes 10
            // checks, while climbing back takes 50.
            loadFactor = Math.max(0.0, loadFactor - 0.1);
        } else if (avgMs < ClcCommonConfig.adaptiveLowMs()) {
            loadFactor = Math.min(1.0, loadFactor + 0.02);
        }

        // Logs only when the factor crosses a tenth, for example 0.98 to 0.88. Small recovery
        // steps inside the same tenth stay quiet.
        if (Math.abs(before - loadFactor) > 1e-4 && (int) (before * 10) != (int) (loadFactor * 10)) {
            LOGGER.info("[RalreRiaLegendsCore] Mob cap load factor now {}% (avg tick {} ms)",
                    Math.round(loadFactor * 100), String.format("%.1f", avgMs));
        }
    }
}
