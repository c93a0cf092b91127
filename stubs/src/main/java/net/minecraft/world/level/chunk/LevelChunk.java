// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** A 16 x 16 column of block states from minY up to (not including) maxY, all air at first. */
public class LevelChunk extends ChunkAccess {
    private final ChunkPos pos;
    private final int minY;
    private final int maxY;
    private final BlockState[] states;

    public LevelChunk(ChunkPos pos, int minY, int maxY) {
        this.pos = pos;
        this.minY = minY;
        this.maxY = maxY;
        states = new BlockState[256 * (maxY - minY)];
        java.util.Arrays.fill(states, ForgeRegistries.BLOCKS.getValue(new net.minecraft.resources.ResourceLocation("air")).m_49966_());
    }

    /** getPos */
    public ChunkPos m_7697_() { return pos; }
    /** getMinBuildHeight */
    public int m_141937_() { return minY; }
    /** getMaxBuildHeight */
    public int m_151558_() { return maxY; }

    private int index(BlockPos p) {
        return ((p.m_123342_() - minY) * 16 + (p.m_123343_() & 15)) * 16 + (p.m_123341_() & 15);
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos p) { return states[index(p)]; }

    /** setBlockState: gives the state that was there. */
    public BlockState m_6978_(BlockPos p, BlockState state, boolean moved) {
        BlockState old = states[index(p)];
        states[index(p)] = state;
        return old;
    }
}
