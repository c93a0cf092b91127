package com.ralreria.legendscore;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod loaded by the host into a fresh game directory, once per test class (each runs in its own JVM). */
final class Game {
    static Path dir;

    private Game() {}

    /** Loads the mod on the first call; later calls put both config files back to their defaults. */
    static void load() throws Exception {
        if (dir == null) {
            dir = Files.createTempDirectory("game");
            ModLoader.loadMods(dir);
        } else {
            config("common", "");
            config("client", "");
        }
    }

    /** Writes a config file ("common" or "client"), its missing keys left to their defaults, and reloads the configs. */
    static void config(String side, String toml) throws Exception {
        Files.writeString(dir.resolve("config/crazycraftlegendscore-" + side + ".toml"), toml);
        for (ModConfig config : ModLoadingContext.get().getConfigs()) config.load(dir.resolve("config"));
    }

    static BlockState block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).m_49966_();
    }
}
