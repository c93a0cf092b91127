// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;
    private final boolean air;

    public BlockState(Block block, boolean air) {
        this.block = block;
        this.air = air;
    }

    /** getBlock */
    public Block m_60734_() { return block; }
    /** is(tag) */
    public boolean m_204336_(TagKey<Block> tag) { return tag.values().contains(block); }
    /** isAir */
    public boolean m_60795_() { return air; }

    /**
     * Gives the bare id; the game's states print Block{id} plus properties.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.BLOCKS.getKey(block)); }
}
