/*
 * Reads config values before any load, then loads the mod into a new game directory. Its common
 * config holds a valid ore multiplier of 2.5 and a text value for targetTotalCap. Afterwards the
 * codec is reachable through both the mod's registry object and Forge's serializer registry. The
 * value 2.5 is read back, while the bad cap falls back to 6000 and is written over in the file
 * along with its section comment. A client config with maxTextureSize 32 is also created.
 */
package com.ralreria.legendscore;

import static org.junit.jupiter.api.Assertions.*;

import com.ralreria.legendscore.client.ClcConfig;
import com.ralreria.legendscore.common.ClcCommonConfig;
import com.ralreria.legendscore.common.worldgen.BoostOresBiomeModifier;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void registersCodecAndLoadsConfigs() throws Exception {
        // Before the game loads the configs, every read falls back to its default.
        assertEquals(1.75, ClcCommonConfig.oreMultiplier());
        assertEquals(32, ClcConfig.maxSize());
        assertFalse(ClcConfig.isExcluded("examplemod"));
        // Until loadMods runs, the registry object has nothing bound, so get throws.
        assertThrows(NullPointerException.class, RalreRiaLegendsCore.BOOST_ORES::get);

        Path dir = Files.createTempDirectory("game");
        Path common = dir.resolve("config/crazycraftlegendscore-common.toml");
        Files.createDirectories(common.getParent());
        Files.writeString(common, "[ores]\nmultiplier = 2.5\n[mobCap]\ntargetTotalCap = \"lots\"\n");
        ModLoader.loadMods(dir);

        assertSame(BoostOresBiomeModifier.CODEC, RalreRiaLegendsCore.BOOST_ORES.get());
        assertSame(BoostOresBiomeModifier.CODEC,
            ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("crazycraftlegendscore:boost_ores")));
        assertEquals(2.5, ClcCommonConfig.oreMultiplier());
        assertEquals(6000, ClcCommonConfig.mobCapTarget());
        String written = Files.readString(common);
        assertTrue(written.contains("targetTotalCap = 6000") && written.contains("#Mob cap + lag protection."), written);
        assertTrue(Files.readString(dir.resolve("config/crazycraftlegendscore-client.toml")).contains("maxTextureSize = 32"));
    }
}
