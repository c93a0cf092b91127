// The host's part (not the game): plays the game around the mod, one part for each of its jobs, and prints what the
// mod did. Run with the launcher agent (see README.md): java -javaagent:<stubs jar>=<mixin configs> example.RunGame <game dir> [tick ms]
package example;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.SpriteLoader;
import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class RunGame {
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        double tickMs = args.length > 1 ? Double.parseDouble(args[1]) : 60;

        System.out.println("== 1. Mod load");
        for (Path file : ModLoader.loadMods(gameDir)) System.out.println("config: " + file);
        System.out.println("biome modifier codecs: " + ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.keySet());

        System.out.println("== 2. Ore boost");
        ForgeRegistries.BLOCKS.register(new ResourceLocation("examplemod", "tin_ore"), new Block(false));
        ModifiableBiomeInfo.BiomeInfo.Builder biome = new ModifiableBiomeInfo.BiomeInfo.Builder();
        List<String> names = List.of("iron_ore", "deepslate_diamond_ore", "examplemod:tin_ore", "gravel");
        int[] counts = {90, 7, 8, 14};
        for (int i = 0; i < names.size(); i++) {
            biome.getGenerationSettings().getFeatures(Decoration.UNDERGROUND_ORES)
                .add(feature(new OreConfiguration(List.of(new OreConfiguration.TargetBlockState(state(names.get(i))))), counts[i]));
        }
        biome.getGenerationSettings().getFeatures(Decoration.VEGETAL_DECORATION).add(feature(new FeatureConfiguration() {}, 10));
        List<String> before = chains(biome);
        for (Map.Entry<String, BiomeModifier> modifier : ModLoader.biomeModifiers().entrySet()) {
            System.out.println("applying " + modifier.getKey() + ": " + modifier.getValue());
            // In Forge the game runs every modifier for one phase before going on to the next
            // phase; this host runs all phases of one modifier before it takes the next one.
            for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
                modifier.getValue().modify(Holder.m_205709_(new Biome()), phase, biome);
            }
        }
        List<String> after = chains(biome);
        for (int i = 0; i < before.size(); i++) {
            System.out.println((i < names.size() ? names.get(i) : "vegetation (not ore)") + ": " + before.get(i) + " -> " + after.get(i));
        }

        System.out.println("== 3. Structures");
        Object[][] sets = {{"villages", 34, 8}, {"desert_pyramids", 32, 8}, {"ancient_cities", 24, 8}, {"ocean_monuments", 32, 5}, {"nether_complexes", 27, 4}};
        for (Object[] set : sets) {
            RandomSpreadStructurePlacement placement = new RandomSpreadStructurePlacement((int) set[1], (int) set[2]);
            System.out.println(set[0] + ": spacing " + set[1] + " -> " + placement.spacing() + ", separation " + set[2] + " -> " + placement.separation());
        }

        System.out.println("== 4. Mine blocks");
        Registry<Structure> structures = new Registry<>();
        ServerLevel level = new ServerLevel(12345L, new RegistryAccess().with(Registries.f_256944_, structures));
        LevelChunk chunk = new LevelChunk(new ChunkPos(0, 0), -64, 320);
        BlockState stone = state("stone"), deepslate = state("deepslate"), air = state("air");
        for (int y = -64; y < 64; y++) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    boolean corridor = z >= 7 && z <= 9 && y >= -2 && y <= 0;
                    chunk.m_6978_(new BlockPos(x, y, z), corridor ? air : y < 0 ? deepslate : stone, false);
                }
            }
        }
        level.m_215010_().addStart(new StructureStart(structures.register(new ResourceLocation("mineshaft"), new Structure()),
            List.of(new StructurePiece(new BoundingBox(-20, -2, 7, 40, 0, 9)))));
        level.m_215010_().addStart(new StructureStart(structures.register(new ResourceLocation("village_plains"), new Structure()),
            List.of(new StructurePiece(new BoundingBox(0, 60, 0, 15, 70, 15)))));
        BlockState[] snapshot = snapshot(chunk);
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level, true));
        System.out.println("new chunk: " + changes(chunk, snapshot));
        snapshot = snapshot(chunk);
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level, false));
        System.out.println("same chunk loaded again: " + changes(chunk, snapshot));

        System.out.println("== 5. Mob caps");
        System.out.println("caps: " + caps());
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // The game times each tick itself, but this stubbed server records the duration it is
        // handed. After 400 ticks all 100 recorded slots hold tickMs, so the printed average
        // equals tickMs.
        for (int i = 0; i < 400; i++) server.tickServer((long) (tickMs * 1_000_000));
        System.out.println("caps after 400 ticks of " + tickMs + " ms (average " + server.m_129903_() + " ms): " + caps());

        System.out.println("== 6. Far-mob throttling");
        Player player = new Player(level);
        level.players.add(player);
        Mob near = mob(level, EntityType.ZOMBIE, 10);
        Mob far = mob(level, EntityType.ZOMBIE, 200);
        Mob named = mob(level, EntityType.ZOMBIE, 200);
        named.customName = "Bob";
        Mob boss = mob(level, EntityType.WITHER, 200);
        String[] labels = {"near zombie", "far zombie", "far named zombie", "far wither"};
        Mob[] mobs = {near, far, named, boss};
        for (int i = 0; i < mobs.length; i++) {
            int ran = 0;
            // In the game, tickNonPassenger returns nothing and belongs to ServerLevel. The stub
            // returns false only when the living tick event was cancelled, which is what the count
            // of ticks that ran relies on.
            for (int t = 0; t < 20; t++) if (level.tickNonPassenger(mobs[i])) ran++;
            System.out.println(labels[i] + ": ran " + ran + " of 20 ticks");
        }

        System.out.println("== 7. Textures");
        Path textures = gameDir.resolve("textures");
        if (!Files.exists(textures)) {
            writeSample(textures.resolve("examplemod/block/big_tile.png"), 128);
            writeSample(textures.resolve("minecraft/block/stone.png"), 64);
        }
        List<SpriteContents> sprites = new ArrayList<>();
        try (Stream<Path> files = Files.walk(textures)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".png")).sorted().toList()) {
                Path rel = textures.relativize(file);
                String path = rel.subpath(1, rel.getNameCount()).toString().replace(File.separatorChar, '/');
                BufferedImage in = ImageIO.read(file.toFile());
                NativeImage image = new NativeImage(NativeImage.Format.RGBA, in.getWidth(), in.getHeight(), false);
                for (int y = 0; y < in.getHeight(); y++) {
                    for (int x = 0; x < in.getWidth(); x++) {
                        image.m_84988_(x, y, swapRedBlue(in.getRGB(x, y)));
                    }
                }
                ResourceLocation name = new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 4));
                System.out.println("loaded " + name + " " + in.getWidth() + "x" + in.getHeight());
                sprites.add(new SpriteContents(name, new FrameSize(in.getWidth(), in.getHeight()), image, AnimationMetadataSection.EMPTY));
            }
        }
        // The game's stitch also lays the sprites out in an atlas and builds mipmaps. This stub
        // only hands back a copy of the list it receives, so each file written below is a sprite
        // as it came through that list.
        for (SpriteContents sprite : new SpriteLoader().m_261208_(sprites, 0, Runnable::run).sprites()) {
            NativeImage image = sprite.originalImage();
            BufferedImage out = new BufferedImage(image.m_84982_(), image.m_85084_(), BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < out.getHeight(); y++) {
                for (int x = 0; x < out.getWidth(); x++) {
                    out.setRGB(x, y, swapRedBlue(image.m_84985_(x, y)));
                }
            }
            Path file = gameDir.resolve("out").resolve(sprite.m_246162_().m_135827_()).resolve(sprite.m_246162_().m_135815_() + ".png");
            Files.createDirectories(file.getParent());
            ImageIO.write(out, "png", file.toFile());
            System.out.println("stitched " + sprite.m_246162_() + " " + out.getWidth() + "x" + out.getHeight() + " -> " + file);
        }
    }

    private static Holder<PlacedFeature> feature(FeatureConfiguration config, int count) {
        List<PlacementModifier> chain = List.of(CountPlacement.m_191630_(ConstantInt.m_146483_(count)));
        return Holder.m_205709_(new PlacedFeature(Holder.m_205709_(new ConfiguredFeature<>(config)), chain));
    }

    private static List<String> chains(ModifiableBiomeInfo.BiomeInfo.Builder biome) {
        List<String> chains = new ArrayList<>();
        for (Decoration step : List.of(Decoration.UNDERGROUND_ORES, Decoration.VEGETAL_DECORATION)) {
            for (Holder<PlacedFeature> feature : biome.getGenerationSettings().getFeatures(step)) {
                chains.add(feature.m_203334_().f_191776_().toString());
            }
        }
        return chains;
    }

    private static BlockState state(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).m_49966_();
    }

    /** The i-th position of chunk 0, 0 from y -64 up, as snapshot and changes index it. */
    private static BlockPos pos(int i) {
        return new BlockPos(i & 15, -64 + i / 256, i >> 4 & 15);
    }

    private static BlockState[] snapshot(LevelChunk chunk) {
        BlockState[] states = new BlockState[16 * 16 * 384];
        for (int i = 0; i < states.length; i++) states[i] = chunk.m_8055_(pos(i));
        return states;
    }

    private static String changes(LevelChunk chunk, BlockState[] snapshot) {
        List<String> placed = new ArrayList<>();
        for (int i = 0; i < snapshot.length; i++) {
            if (chunk.m_8055_(pos(i)) != snapshot[i]) placed.add(chunk.m_8055_(pos(i)) + " at " + pos(i));
        }
        return placed.size() + " blocks placed " + placed;
    }

    private static String caps() {
        StringBuilder caps = new StringBuilder();
        for (MobCategory category : MobCategory.values()) caps.append(category).append('=').append(category.m_21608_()).append(' ');
        return caps.toString().trim();
    }

    private static Mob mob(ServerLevel level, EntityType<Mob> type, double x) {
        Mob mob = new Mob(type, level);
        mob.x = x;
        return mob;
    }

    /** ARGB (as Java's images hold it) to ABGR (as NativeImage holds it), and back. */
    private static int swapRedBlue(int color) {
        return color & 0xFF00FF00 | (color >> 16) & 0xFF | (color & 0xFF) << 16;
    }

    private static void writeSample(Path file, int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) image.setRGB(x, y, (x + y) % 8 < 4 ? 0xFFC08040 : 0x00000000);
        }
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
    }
}
