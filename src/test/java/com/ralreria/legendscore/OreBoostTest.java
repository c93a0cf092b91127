/*
 * Applies the shipped boost_ores biome modifier to a biome builder that holds one ore feature per
 * target block and one tree feature, then reads each ore feature's placement list as text. An
 * empty list ("[]") means the feature was left alone. Otherwise the multiplier becomes a count:
 * constant when it is whole, or a two-value weighted list whose weighted mean equals the
 * multiplier.
 */
package com.ralreria.legendscore;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OreBoostTest {
    private static final String WEIGHTED = "CountPlacement[count=WeightedListInt[distribution=SimpleWeightedRandomList[entries=";

    @BeforeEach
    void load() throws Exception {
        Game.load();
    }

    /** Applies the shipped boost_ores.json through every phase to ore features of these targets; gives their chains. */
    private static List<String> boost(String... targets) throws Exception {
        BiomeModifier modifier = ModLoader.biomeModifiers().get("data/crazycraftlegendscore/forge/biome_modifier/boost_ores.json");
        ModifiableBiomeInfo.BiomeInfo.Builder biome = new ModifiableBiomeInfo.BiomeInfo.Builder();
        List<Holder<PlacedFeature>> features = biome.getGenerationSettings().getFeatures(Decoration.UNDERGROUND_ORES);
        for (String target : targets) {
            ResourceLocation id = new ResourceLocation(target);
            // Ids missing from the block registry are registered so Game.block can find them, and
            // ids that an earlier call already added are skipped.
            if (ForgeRegistries.BLOCKS.get(id) == null) ForgeRegistries.BLOCKS.register(id, new Block(false));
            OreConfiguration ore = new OreConfiguration(List.of(new OreConfiguration.TargetBlockState(Game.block(target))));
            // The feature starts with an empty placement list, so any entry in it came from the
            // modifier.
            features.add(Holder.m_205709_(new PlacedFeature(Holder.m_205709_(new ConfiguredFeature<>(ore)), List.of())));
        }
        PlacedFeature tree = new PlacedFeature(Holder.m_205709_(new ConfiguredFeature<>(new FeatureConfiguration() {})), List.of());
        biome.getGenerationSettings().getFeatures(Decoration.VEGETAL_DECORATION).add(Holder.m_205709_(tree));
        // Every phase runs in enum order, so the check holds whichever phase the modifier acts in.
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) modifier.modify(Holder.m_205709_(new Biome()), phase, biome);
        assertSame(tree, biome.getGenerationSettings().getFeatures(Decoration.VEGETAL_DECORATION).get(0).m_203334_());
        // Reads the list fetched before modifying, so the results show only if the modifier edits
        // that same list in place.
        return features.stream().map(f -> f.m_203334_().f_191776_().toString()).toList();
    }

    @Test
    void boostsOreFeaturesOnly() throws Exception {
        // With the default multiplier, weights 25 for 1 and 75 for 2 give (25 + 150) / 100 = 1.75,
        // while gravel is not treated as ore and keeps "[]".
        assertEquals(List.of("[" + WEIGHTED + "[ConstantInt[value=1]=25, ConstantInt[value=2]=75]]]]]", "[]"),
            boost("iron_ore", "gravel"));
    }

    @Test
    void multiplierGivesConstantOrWeightedCounts() throws Exception {
        Game.config("common", "[ores]\nmultiplier = 1.0\n");
        assertEquals(List.of("[]"), boost("iron_ore"));
        Game.config("common", "[ores]\nmultiplier = 3.0\n");
        assertEquals(List.of("[CountPlacement[count=ConstantInt[value=3]]]"), boost("iron_ore"));
        Game.config("common", "[ores]\nmultiplier = 2.25\n");
        // 2.25 lies between 2 and 3: (75 × 2 + 25 × 3) / 100 = 2.25.
        assertEquals(List.of("[" + WEIGHTED + "[ConstantInt[value=2]=75, ConstantInt[value=3]=25]]]]]"), boost("iron_ore"));
    }

    @Test
    void oreNameRuleExtrasAndExclusions() throws Exception {
        Game.config("common", "[ores]\nmultiplier = 3.0\nextraOreBlocks = [\"x:gem\", \"x:shiny\"]\nexcluded = [\"x:shiny\", \"y\"]\n");
        String boosted = "[CountPlacement[count=ConstantInt[value=3]]]";
        // iron_ore, x:ores_x and ancient_debris are boosted, but x:core and x:oregano are not.
        // x:gem is boosted as an extra, x:shiny is dropped by exclusion even though it is an
        // extra, and the bare entry y excludes y:tin_ore.
        assertEquals(List.of(boosted, boosted, boosted, "[]", "[]", boosted, "[]", "[]"),
            boost("iron_ore", "x:ores_x", "ancient_debris", "x:core", "x:oregano", "x:gem", "x:shiny", "y:tin_ore"));
    }
}
