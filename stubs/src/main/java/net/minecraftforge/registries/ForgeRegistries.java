// Stand-in of Forge 1.20.1, not Forge.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.world.BiomeModifier;

public final class ForgeRegistries {
    /** The vanilla blocks that the mod's defaults and the host's world use; unknown ids give air. */
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(new ResourceLocation("air"));
    public static final ForgeRegistry<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = new ForgeRegistry<>(null);

    static {
        // Only these blocks exist; unlisted vanilla and modded ids fall back to air, where Forge's
        // registry holds every block.
        for (String id : new String[] {"air", "stone", "deepslate", "gravel", "iron_ore", "deepslate_diamond_ore",
                "ancient_debris", "raw_iron_block", "raw_copper_block", "coal_block", "raw_gold_block", "redstone_block",
                "lapis_block", "iron_block", "gold_block", "emerald_block", "diamond_block"}) {
            BLOCKS.register(new ResourceLocation(id), new Block(id.equals("air")));
        }
    }

    private ForgeRegistries() {}

    public static final class Keys {
        public static final ResourceKey<Registry<Codec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
            new ResourceKey<>(new ResourceLocation("forge", "biome_modifier_serializers"));

        private Keys() {}
    }
}
