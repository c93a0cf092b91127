// Stand-in of Forge 1.20.1, not Forge.
package net.minecraftforge.common.world;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

public interface BiomeModifier {
    /** Decodes a biome modifier's JSON with the codec registered under its "type". */
    Codec<BiomeModifier> DIRECT_CODEC = json -> {
        String type = json.getAsJsonObject().get("type").getAsString();
        Codec<? extends BiomeModifier> codec = ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(type));
        // An unknown type throws here, where Forge's codec gives a decoding error instead.
        if (codec == null) throw new IllegalArgumentException("Unknown biome modifier type: " + type);
        return codec.parse(json);
    };

    void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

    Codec<? extends BiomeModifier> codec();

    enum Phase { BEFORE_EVERYTHING, ADD, REMOVE, MODIFY, AFTER_EVERYTHING }
}
