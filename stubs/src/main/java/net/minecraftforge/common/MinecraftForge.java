// Stand-in of Forge 1.20.1, not Forge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The Forge bus: game events such as ticks and chunk loads. */
    public static final IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {}
}
