// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    public void addStart(StructureStart start) { starts.add(start); }

    /** startsForStructure: the starts of matching structures with a piece that touches the chunk. */
    public List<StructureStart> m_220477_(ChunkPos chunk, Predicate<Structure> filter) {
        // Tests each added start's piece boxes against the chunk's X and Z span; the game reads
        // the chunk's stored structure references.
        List<StructureStart> out = new ArrayList<>();
        for (StructureStart start : starts) {
            if (!filter.test(start.structure())) continue;
            for (StructurePiece piece : start.m_73602_()) {
                BoundingBox b = piece.m_73547_();
                if (b.m_162395_() <= chunk.m_45608_() && b.m_162399_() >= chunk.m_45604_()
                        && b.m_162398_() <= chunk.m_45609_() && b.m_162401_() >= chunk.m_45605_()) {
                    out.add(start);
                    break;
                }
            }
        }
        return out;
    }
}
