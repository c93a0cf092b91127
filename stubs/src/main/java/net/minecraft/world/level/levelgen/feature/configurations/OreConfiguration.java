// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class OreConfiguration implements FeatureConfiguration {
    /** targets */
    public final List<TargetBlockState> f_161005_;

    public OreConfiguration(List<TargetBlockState> targets) { f_161005_ = targets; }

    public static class TargetBlockState {
        /** state */
        public final BlockState f_161033_;

        /**
         * Lacks the game's RuleTest target; holds only the state.
         */
        public TargetBlockState(BlockState state) { f_161033_ = state; }
    }
}
