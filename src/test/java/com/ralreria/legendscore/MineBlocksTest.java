/*
 * Checks that a chunk load places configured blocks only in newly generated chunks, and only in
 * stone that touches a mineshaft corridor. The chunk at chunk position 2, 3 covers x 32–47, z
 * 48–63 and y 0–15. Two structure starts are added to the level's structure manager.
 * ChunkEvent.Load is then posted with the new-chunk flag false, true and false again, and after
 * each post the chunk is compared with its generated state.
 */
package com.ralreria.legendscore;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

import org.junit.jupiter.api.Test;

class MineBlocksTest {
    @Test
    void placesConfiguredBlocksOnlyInMineWallsOfNewChunks() throws Exception {
        Game.load();
        // Every placed block is later required to be diamond, so the nosuch:block entry, though it
        // carries 50, must yield nothing.
        Game.config("common", "[mineBlocks]\nblocks = [\"nosuch:block;50\", \"minecraft:diamond_block;1\"]\n"
            + "chancePerPiece = 1.0\nattemptsPerPiece = 32\nclusterSize = 1\n");
        // Stone with two air corridors along x: one in a mineshaft (y 5, z 3), one in a village (y 10, z 12).
        LevelChunk chunk = new LevelChunk(new ChunkPos(2, 3), 0, 16);
        // Fills all 4096 positions, visiting each exactly once through pos.
        for (int i = 0; i < 16 * 16 * 16; i++) chunk.m_6978_(pos(i), generated(pos(i)), false);
        Registry<Structure> structures = new Registry<>();
        ServerLevel level = new ServerLevel(42L, new RegistryAccess().with(Registries.f_256944_, structures));
        // The mineshaft piece spans x 0–100 at y 5, z 51, so it covers the first corridor across
        // the chunk's whole x range 32–47.
        level.m_215010_().addStart(new StructureStart(structures.register(new ResourceLocation("mineshaft"), new Structure()),
            List.of(new StructurePiece(new BoundingBox(0, 5, 51, 100, 5, 51)))));
        // The village piece covers the second corridor (y 10, z 60), and no block beside it may
        // change.
        level.m_215010_().addStart(new StructureStart(structures.register(new ResourceLocation("village_plains"), new Structure()),
            List.of(new StructurePiece(new BoundingBox(0, 10, 60, 100, 10, 60)))));

        // A load without the new-chunk flag must leave every block as generated.
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level, false));
        assertEquals(0, changed(chunk).size());
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level, true));
        List<BlockPos> placed = changed(chunk);
        assertFalse(placed.isEmpty());
        for (BlockPos pos : placed) {
            assertSame(Game.block("diamond_block"), chunk.m_8055_(pos));
            // Each one is a former stone block beside the mineshaft's corridor.
            assertEquals(1, Math.abs(pos.m_123342_() - 5) + Math.abs(pos.m_123343_() - 51), pos.toString());
        }
        // Loading again as an old chunk must neither add nor remove placements.
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level, false));
        assertEquals(placed, changed(chunk));
    }

    /**
     * Index i maps to x = 32 + (i & 15), z = 48 + (i >> 4 & 15) and y = i >> 8; for example, i =
     * 309 (0x135) gives x 37, z 51, y 1.
     */
    private static BlockPos pos(int i) {
        return new BlockPos(32 + (i & 15), i >> 8, 48 + (i >> 4 & 15));
    }

    private static BlockState generated(BlockPos p) {
        // Air lies exactly on the two corridor lines, for every x, and stone fills everything
        // else.
        boolean air = p.m_123342_() == 5 && p.m_123343_() == 51 || p.m_123342_() == 10 && p.m_123343_() == 60;
        return Game.block(air ? "air" : "stone");
    }

    private static List<BlockPos> changed(LevelChunk chunk) {
        List<BlockPos> changed = new java.util.ArrayList<>();
        // Compares states by identity, which works because Game.block returns the block's default
        // state object, as the assertSame on diamond_block also relies on.
        for (int i = 0; i < 16 * 16 * 16; i++) if (chunk.m_8055_(pos(i)) != generated(pos(i))) changed.add(pos(i));
        return changed;
    }
}
