/*
 * Decorates newly generated server chunks by finding structure starts in the chunk whose registry
 * id path contains a configured keyword, then seeding weighted-random configured blocks around
 * each of their pieces. Each piece gets one chance roll; a winning piece gets mineAttempts random
 * positions inside its box grown by one block and clipped to the chunk, and every successful
 * placement is extended by a short random walk of the same block. The block list and its total
 * weight are parsed from config once by entries() and read by pick(). Any failure is caught and
 * logged per chunk.
 */
package com.ralreria.legendscore.common.worldgen;

import com.ralreria.legendscore.common.ClcCommonConfig;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Scatters configured blocks around the pieces of structures whose id matches a configured keyword, in freshly
 * generated chunks, replacing only base stone-like blocks.
 * Several blocks can be weighted against each other via {@link ClcCommonConfig#mineBlocks()}.
 */
@Mod.EventBusSubscriber(modid = "crazycraftlegendscore")
public final class MineBlockPlacer {
    private static final Logger LOGGER = LogUtils.getLogger();

    // Configured blocks, parsed once and cached across chunk loads.
    private static List<Entry> entries;
    /**
     * Sum of the cached entry weights, written alongside entries in entries(); pick() rolls
     * against it.
     */
    private static int totalWeight;

    /**
     * One configured block as its default state, with a weight that entries() never lets drop
     * below 1.
     */
    private record Entry(BlockState state, int weight) {
    }

    private MineBlockPlacer() {}

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!ClcCommonConfig.mineEnabled()) {
            return;
        }

        // Only freshly generated chunks are decorated, so loading a saved chunk again never adds
        // more blocks.
        if (!event.isNewChunk()) {
            return;
        }

        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        if (!(event.getChunk() instanceof LevelChunk chunk)) {
            return;
        }

        // Catching every Throwable keeps one bad chunk from breaking the chunk load; it is logged
        // with its position instead.
        try {
            place(level, chunk);
        } catch (Throwable t) {
            LOGGER.warn("[RalreRiaLegendsCore] Could not place mine blocks in chunk {}", chunk.m_7697_(), t);
        }
    }

    private static void place(ServerLevel level, LevelChunk chunk) {
        List<Entry> blocks = entries();
        if (blocks.isEmpty()) {
            return;
        }

        Registry<Structure> registry = level.m_9598_().m_175515_(Registries.f_256944_);

        List<String> keywords = new ArrayList<>(ClcCommonConfig.mineKeywords());
        if (keywords.isEmpty()) {
            return;
        }

        // Only starts of structures whose id path contains one of the keywords.
        List<StructureStart> starts = level.m_215010_().m_220477_(chunk.m_7697_(), s -> {
            ResourceLocation key = registry.m_7981_(s);
            // Starts with no registry key cannot match a keyword and are skipped.
            if (key == null) {
                return false;
            }

            String path = key.m_135815_();
            for (String k : keywords) {
                // Each keyword is lowercased before the substring test, so a keyword written as
                // Mine matches a path containing mine; the path itself is compared as returned.
                if (path.contains(k.toLowerCase())) {
                    return true;
                }
            }
            return false;
        });

        if (starts.isEmpty()) {
            return;
        }

        ChunkPos cp = chunk.m_7697_();
        // These inclusive bounds clip every piece box and are passed to tryPlace, so no write
        // lands outside this chunk.
        int minX = cp.m_45604_(), maxX = cp.m_45608_();
        int minZ = cp.m_45605_(), maxZ = cp.m_45609_();
        int minY = chunk.m_141937_(), maxY = chunk.m_151558_() - 1;

        // The seed mixes the m_7328_() value with the chunk's m_45588_() value, so the same level
        // and chunk always replay the same rolls and placements.
        RandomSource random = RandomSource.m_216335_(level.m_7328_() ^ (cp.m_45588_() * 341873128712L));
        double chance = ClcCommonConfig.mineChance();
        int attempts = ClcCommonConfig.mineAttempts();
        int cluster = ClcCommonConfig.mineCluster();
        boolean onlyExposed = ClcCommonConfig.mineOnlyExposed();

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (StructureStart start : starts) {
            if (!start.m_73603_()) {
                continue;
            }

            for (StructurePiece piece : start.m_73602_()) {
                BoundingBox bb = piece.m_73547_();

                // Each box grows by one block on every side so blocks can land just around the
                // piece, then is clipped: with minX 0 and maxX 15, a piece spanning x 5 to 20
                // gives x0 = 4 and x1 = 15.
                int x0 = Math.max(bb.m_162395_() - 1, minX);
                int x1 = Math.min(bb.m_162399_() + 1, maxX);
                int y0 = Math.max(bb.m_162396_() - 1, minY);
                int y1 = Math.min(bb.m_162400_() + 1, maxY);
                int z0 = Math.max(bb.m_162398_() - 1, minZ);
                int z1 = Math.min(bb.m_162401_() + 1, maxZ);

                // A piece lying wholly in another chunk clips to an empty range; skipping it also
                // keeps the random bounds below positive.
                if (x0 > x1 || y0 > y1 || z0 > z1) {
                    continue;
                }

                // One chance roll per piece.
                if (random.m_188500_() > chance) {
                    continue;
                }

                for (int attempt = 0; attempt < attempts; attempt++) {
                    // The +1 counts the inclusive end of each span, e.g. x0 = 4 and x1 = 15 give a
                    // bound of 12.
                    pos.m_122178_(
                            x0 + random.m_188503_(x1 - x0 + 1),
                            y0 + random.m_188503_(y1 - y0 + 1),
                            z0 + random.m_188503_(z1 - z0 + 1));

                    // The block is picked once per attempt, and the whole cluster reuses it.
                    BlockState chosen = pick(blocks, random);
                    // Only the first block of a cluster must be exposed; the walk steps pass
                    // false.
                    if (tryPlace(chunk, pos, chosen, onlyExposed, minX, maxX, minZ, maxZ, minY, maxY)) {
                        // The walk moves a copy, so pos is untouched; a cluster size of N means up
                        // to N - 1 further steps, and a failed step still moves the walk on.
                        BlockPos.MutableBlockPos walk = pos.m_122032_();
                        for (int i = 1; i < cluster; i++) {
                            Direction d = Direction.m_235672_(random);
                            walk.m_122173_(d);
                            tryPlace(chunk, walk, chosen, false, minX, maxX, minZ, maxZ, minY, maxY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Succeeds only when pos is inside the inclusive bounds, its current block has one of the
     * three stone-like tags, and, when requireExposed is set, some in-bounds neighbour passes
     * m_60795_(); neighbours outside the bounds are ignored rather than read from another chunk.
     */
    private static boolean tryPlace(LevelChunk chunk, BlockPos pos, BlockState state, boolean requireExposed,
                                    int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
        if (pos.m_123341_() < minX || pos.m_123341_() > maxX
                || pos.m_123343_() < minZ || pos.m_123343_() > maxZ
                || pos.m_123342_() < minY || pos.m_123342_() > maxY) {
            return false;
        }

        BlockState existing = chunk.m_8055_(pos);
        if (!existing.m_204336_(BlockTags.f_144266_)
                && !existing.m_204336_(BlockTags.f_144267_)
                && !existing.m_204336_(BlockTags.f_13061_)) {
            return false;
        }

        if (requireExposed) {
            boolean exposed = false;
            for (Direction d : Direction.values()) {
                BlockPos n = pos.m_121945_(d);
                if (n.m_123341_() < minX || n.m_123341_() > maxX
                        || n.m_123343_() < minZ || n.m_123343_() > maxZ
                        || n.m_123342_() < minY || n.m_123342_() > maxY) {
                    continue;
                }

                if (chunk.m_8055_(n).m_60795_()) {
                    exposed = true;
                    break;
                }
            }

            if (!exposed) {
                return false;
            }
        }

        chunk.m_6978_(pos.m_7949_(), state, false);
        return true;
    }

    /**
     * Subtracts weights in list order until the roll goes below zero: with weights 3 and 1, total
     * 4, rolls 0 to 2 give the first entry and 3 gives the second.
     */
    private static BlockState pick(List<Entry> list, RandomSource random) {
        int roll = random.m_188503_(Math.max(1, totalWeight));
        for (Entry e : list) {
            roll -= e.weight();
            if (roll < 0) {
                return e.state();
            }
        }

        // Reached only if the roll outlasts every weight, i.e. when totalWeight exceeds the sum of
        // the list's weights.
        return list.get(list.size() - 1).state();
    }

    /**
     * Parses the config once under the class lock and caches it, so later calls return the same
     * list even if the config changes. Each line is id or id;weight: ids that fail to parse are
     * skipped silently, a missing, unparsable or below-1 weight becomes 1, and unknown blocks or
     * blocks whose default state passes m_60795_() are logged and skipped.
     */
    private static synchronized List<Entry> entries() {
        if (entries != null) return entries;
        List<Entry> parsed = new ArrayList<>();
        int total = 0;
        for (String raw : ClcCommonConfig.mineBlocks()) {
            String[] parts = raw.split(";");
            ResourceLocation id = ResourceLocation.m_135820_(parts[0].trim());
            if (id == null) {
                continue;
            }
            int weight = 1;
            if (parts.length > 1) {
                try {
                    weight = Math.max(1, Integer.parseInt(parts[1].trim()));
                } catch (NumberFormatException ignored) {
                    // Already weight 1, there's no point spamming the logs.
                }
            }
            Block block = ForgeRegistries.BLOCKS.getValue(id);
            if (block == null || block.m_49966_().m_60795_()) {
                LOGGER.warn("[RalreRiaLegendsCore] Unknown mine block '{}', skipping", raw);
                continue;
            }
            parsed.add(new Entry(block.m_49966_(), weight));
            total += weight;
        }

        totalWeight = total;
        entries = parsed;

        return entries;
    }
}
