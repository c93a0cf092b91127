// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.util.valueproviders;

import net.minecraft.util.random.SimpleWeightedRandomList;

public record WeightedListInt(SimpleWeightedRandomList<IntProvider> distribution) implements IntProvider {}
