package com.ralreria.legendscore.common.worldgen;

import com.ralreria.legendscore.common.ClcCommonConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.WeightedListInt;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Rebuilds an ore's placement with a boosted (and optionally fractional) {@link CountPlacement}.
 *
 * <p>We leave the rest of the placement chain untouched, yielding the same vanilla Y range and so on, and only add the count.
 * Features that don't target a wanted ore are left untouched.
 */
public final class OreBoost {
    /**
     * Matches "ore" or "ores" as a whole underscore-separated word, as in "iron_ore" or "ores_x".
     * "core" and "oregano" do not match.
     */
    private static final Pattern ORE_NAME = Pattern.compile("(^|_)ores?(_|$)");

    private OreBoost() {}

    /**
     * @return a boosted copy of {@code original}, or {@code null} if it should be left untouched.
     */
    public static PlacedFeature boost(PlacedFeature original) {
        double mult = ClcCommonConfig.oreMultiplier();

        // 1.0x (or less) is vanilla, so nothing to do!
        if (mult <= 1.0001) {
            return null;
        }

        // Any failure while inspecting the feature leaves it untouched instead of failing biome
        // loading.
        try {
            ConfiguredFeature<?, ?> configured = original.f_191775_().m_203334_();
            if (!(configured.f_65378_() instanceof OreConfiguration ore)) {
                return null;
            }

            if (!isWantedOre(ore)) {
                return null;
            }
        } catch (Throwable ignored) {
            return null;
        }

        // Prepend a count step, keeping every other placement modifier as-is.
        // The configured feature holder is reused unchanged.
        List<PlacementModifier> modifiers = new ArrayList<>(original.f_191776_().size() + 1);
        // The count goes first, so every copy runs the original chain. Counts already in that
        // chain multiply: an existing count of 20 with a 3x multiplier gives about 60 tries.
        modifiers.add(CountPlacement.m_191630_(countProvider(mult)));
        modifiers.addAll(original.f_191776_());

        return new PlacedFeature(original.f_191775_(), modifiers);
    }

    /** 8x -> Constant(8); 2.25x -> weighted {2 (~75%), 3 (~25%)} so the total averages to the multiplier. */
    private static IntProvider countProvider(double mult) {
        int lo = (int) Math.floor(mult);
        double frac = mult - lo;
        // Fractions under 0.01 are dropped, so 2.005 becomes Constant(2).
        if (frac < 0.01) {
            return ConstantInt.m_146483_(lo);
        }

        // Example: 2.25 gives lo 2, wHi 25 and wLo 75. At 2.995, wHi rounds to 100 and wLo is held
        // at 1, so the mean falls just short of 3.
        int wHi = Math.max(1, (int) Math.round(frac * 100)); // weight for (lo+1)
        int wLo = Math.max(1, 100 - wHi); // weight for lo
        SimpleWeightedRandomList<IntProvider> list = SimpleWeightedRandomList.<IntProvider>m_146263_()
                .m_146271_(ConstantInt.m_146483_(lo), wLo)
                .m_146271_(ConstantInt.m_146483_(lo + 1), wHi)
                .m_146270_();
        return new WeightedListInt(list);
    }

    private static boolean isWantedOre(OreConfiguration ore) {
        // One matching target is enough. Excluded targets are skipped, but other targets of the
        // same feature can still qualify.
        for (OreConfiguration.TargetBlockState target : ore.f_161005_) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(target.f_161033_.m_60734_());
            if (id == null) {
                continue;
            }

            if (isExcluded(id)) {
                continue;
            }

            if (isOreName(id) || isExtra(id)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isOreName(ResourceLocation id) {
        String path = id.m_135815_();
        // "debris" matches anywhere in the path, not just as a whole word.
        return ORE_NAME.matcher(path).find() || path.contains("debris");
    }

    private static boolean isExtra(ResourceLocation id) {
        for (String s : ClcCommonConfig.extraOreBlocks()) {
            // Extras must match the full id, ignoring case; a namespace alone does not count.
            // Exclusion is checked first and wins.
            if (s.equalsIgnoreCase(id.toString())) {
                return true;
            }
        }
        return false;
    }

    // Exclude list matches either the exact id or the namespace, so a mod id covers all of that mod's blocks.
    private static boolean isExcluded(ResourceLocation id) {
        // Case is ignored, so "Minecraft" excludes every block in the minecraft namespace.
        for (String s : ClcCommonConfig.excludedOreBlocks()) {
            if (s.equalsIgnoreCase(id.toString()) || s.equalsIgnoreCase(id.m_135827_())) {
                return true;
            }
        }

        return false;
    }
}
