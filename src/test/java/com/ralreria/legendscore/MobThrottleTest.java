/*
 * Counts how many of 20 tickNonPassenger calls run a mob when the only player stands at x 0. A
 * plain zombie runs all 20 ticks at x 60 but only 10 at x 70. At x 200 it still runs all 20 in a
 * level built with true, as a wither, with any one listed property set, or once throttleInterval
 * is 1.
 */
package com.ralreria.legendscore;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobThrottleTest {
    @BeforeEach
    void load() throws Exception {
        Game.load();
    }

    /** How many of 20 ticks a zombie (or the given type) at x runs in a level with a player at 0. */
    private static int ran(Level level, EntityType<Mob> type, double x, Consumer<Mob> setup) {
        // Callers pass a new Level each time, so this player is the only one in it.
        level.players.add(new Player(level));
        Mob mob = new Mob(type, level);
        mob.x = x;
        setup.accept(mob);
        int ran = 0;
        for (int i = 0; i < 20; i++) if (level.tickNonPassenger(mob)) ran++;
        return ran;
    }

    @Test
    void farMobsTickEveryOtherTick() {
        assertEquals(20, ran(new Level(false), EntityType.ZOMBIE, 60, m -> {}));
        assertEquals(10, ran(new Level(false), EntityType.ZOMBIE, 70, m -> {}));
    }

    @Test
    void neverThrottled() throws Exception {
        Entity other = new Entity(EntityType.ZOMBIE, null);
        assertEquals(20, ran(new Level(true), EntityType.ZOMBIE, 200, m -> {}));
        assertEquals(20, ran(new Level(false), EntityType.WITHER, 200, m -> {}));
        // Name, leash, vehicle, passenger, persistence, target and no-AI are each set alone on a
        // fresh zombie at x 200.
        for (Consumer<Mob> kind : java.util.List.<Consumer<Mob>>of(m -> m.customName = "Bob", m -> m.leashed = true,
                m -> m.vehicle = other, m -> m.passenger = other, m -> m.persistenceRequired = true,
                m -> m.target = new Player(null), m -> m.noAi = true)) {
            assertEquals(20, ran(new Level(false), EntityType.ZOMBIE, 200, kind));
        }
        Game.config("common", "[mobCap]\nthrottleInterval = 1\n");
        assertEquals(20, ran(new Level(false), EntityType.ZOMBIE, 200, m -> {}));
    }
}
