// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** f_65378_ is the feature's configuration. */
public record ConfiguredFeature<FC extends FeatureConfiguration, F>(FC f_65378_) {}
