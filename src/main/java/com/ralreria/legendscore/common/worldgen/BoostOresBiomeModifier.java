package com.ralreria.legendscore.common.worldgen;

import com.ralreria.legendscore.common.ClcCommonConfig;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

/**
 * Forge biome modifier that post-processes each biome's (vanilla and datapack, since it runs last) ore features and swaps them
 * for count-boosted {@link PlacedFeature}s.
 *
 * <p>Non-ore decorations and non-ore features are never touched.
 */
public record BoostOresBiomeModifier() implements BiomeModifier {
    /**
     * Unit codec: the modifier has no fields, so its JSON needs only the type.
     */
    public static final Codec<BoostOresBiomeModifier> CODEC = Codec.unit(BoostOresBiomeModifier::new);

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Only this phase sees features that other modifiers added in earlier phases.
        if (phase != Phase.AFTER_EVERYTHING) {
            return;
        }

        if (!ClcCommonConfig.oresEnabled()) {
            return;
        }

        BiomeGenerationSettingsBuilder gen = builder.getGenerationSettings();

        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            List<Holder<PlacedFeature>> list = gen.getFeatures(step);
            // Indexing, rather than iterating, allows in-place replacement. The list size never
            // changes inside the loop.
            for (int i = 0; i < list.size(); i++) {
                PlacedFeature boosted;
                try {
                    boosted = OreBoost.boost(list.get(i).m_203334_());
                } catch (Throwable ignored) {
                    // A single unreadable Holder should never derail vanilla generation.
                    continue;
                }
                // Null means the feature is not a wanted ore or the multiplier is off, so the
                // original is kept.
                if (boosted != null) {
                    // Swapping at the same index keeps feature order within the step unchanged.
                    list.set(i, Holder.m_205709_(boosted));
                }
            }
        }
    }

    @Override
    public Codec<? extends BiomeModifier> codec() {
        return CODEC;
    }
}
