package com.ralreria.legendscore;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

class MobCapTest {
    private final MinecraftServer server = new MinecraftServer();

    private void ticks(int count, double ms) {
        for (int i = 0; i < count; i++) server.tickServer((long) (ms * 1_000_000));
    }

    @Test
    void capsFollowTargetAndLoadFactor() throws Exception {
        Game.load();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        assertEquals(3231, MobCategory.MONSTER.m_21608_()); // 70 x 6000 / 130
        assertEquals(-1, MobCategory.MISC.m_21608_());
        // Ticks of 60 ms: the average passes 42 ms at ticks 80 and 100, so the factor falls twice by 0.1.
        ticks(100, 60);
        assertEquals(2599, MobCategory.MONSTER.m_21608_());
        // Ticks of 0 ms: one more fall at tick 120 (average 48.6 ms), none at 140 (36.6 ms), then +0.02 three times.
        ticks(100, 0);
        assertEquals(2472, MobCategory.MONSTER.m_21608_());
        Game.config("common", "[mobCap]\nadaptive = false\n");
        ticks(20, 60);
        assertEquals(3231, MobCategory.MONSTER.m_21608_());
    }
}
