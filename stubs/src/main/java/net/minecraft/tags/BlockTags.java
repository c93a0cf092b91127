// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockTags {
    /** STONE_ORE_REPLACEABLES */
    public static final TagKey<Block> f_144266_ = tag("stone_ore_replaceables", "stone");
    /** DEEPSLATE_ORE_REPLACEABLES */
    public static final TagKey<Block> f_144267_ = tag("deepslate_ore_replaceables", "deepslate");
    /** BASE_STONE_OVERWORLD */
    public static final TagKey<Block> f_13061_ = tag("base_stone_overworld", "stone", "deepslate");

    private BlockTags() {}

    /**
     * Tags hold just the listed blocks; the game's hold more, such as granite or tuff.
     */
    private static TagKey<Block> tag(String name, String... blocks) {
        Set<Block> values = new java.util.HashSet<>();
        for (String b : blocks) values.add(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(b)));
        return new TagKey<>(new ResourceLocation(name), Set.copyOf(values));
    }
}
