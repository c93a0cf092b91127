// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.server;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private int tickCount;
    private final long[] tickTimes = new long[100];

    /** One server tick as the game runs it, recording durationNanos as the time it took. */
    public void tickServer(long durationNanos) {
        ++tickCount;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        tickTimes[tickCount % 100] = durationNanos;
    }

    /** getTickCount */
    public int m_129921_() { return tickCount; }

    /** getAverageTickTime: in ms, over the last 100 ticks. */
    public float m_129903_() {
        long sum = 0;
        for (long t : tickTimes) sum += t;
        return sum / 100f / 1_000_000f;
    }
}
