/*
 * Registers one biome-modifier codec under "boost_ores" in a deferred serializer register,
 * attaches that register to the mod event bus, and registers the client and common config specs
 * with fixed file names. The static fields are initialised before the constructor runs, so the
 * codec entry is already queued when the register is attached.
 */
package com.ralreria.legendscore;

import com.ralreria.legendscore.client.ClcConfig;
import com.ralreria.legendscore.common.ClcCommonConfig;
import com.ralreria.legendscore.common.worldgen.BoostOresBiomeModifier;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Mod entry point: registers the biome modifier codecs and the client and
 * common configs.
 */
@Mod(RalreRiaLegendsCore.MOD_ID)
public class RalreRiaLegendsCore {
    public static final String MOD_ID = "crazycraftlegendscore";

    /**
     * Collects entries only; none reach the Forge registry until this register is attached to the
     * mod bus in the constructor.
     */
    public static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIERS =
        DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, MOD_ID);

    /**
     * The full registry id is MOD_ID plus ":boost_ores", and biome modifier data must use that id
     * to select this codec.
     */
    public static final RegistryObject<Codec<BoostOresBiomeModifier>> BOOST_ORES =
        BIOME_MODIFIERS.register("boost_ores", () -> BoostOresBiomeModifier.CODEC);

    public RalreRiaLegendsCore() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Attaching here, during mod construction, lets the register add its queued entries when
        // Forge fires registry events.
        BIOME_MODIFIERS.register(modBus);

        ModLoadingContext ctx = ModLoadingContext.get();
        // Forge loads CLIENT configs only on the physical client, so the downscaling settings
        // never exist on a dedicated server.
        ctx.registerConfig(ModConfig.Type.CLIENT, ClcConfig.SPEC, "crazycraftlegendscore-client.toml");
        ctx.registerConfig(ModConfig.Type.COMMON, ClcCommonConfig.SPEC, "crazycraftlegendscore-common.toml");
    }
}
