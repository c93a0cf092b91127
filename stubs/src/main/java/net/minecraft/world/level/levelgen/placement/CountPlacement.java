// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.util.valueproviders.IntProvider;

public record CountPlacement(IntProvider count) implements PlacementModifier {
    /** of */
    public static CountPlacement m_191630_(IntProvider count) { return new CountPlacement(count); }
}
