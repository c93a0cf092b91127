// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

public class StructureStart {
    private final Structure structure;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, List<StructurePiece> pieces) {
        this.structure = structure;
        this.pieces = pieces;
    }

    public Structure structure() { return structure; }
    /** isValid */
    public boolean m_73603_() { return !pieces.isEmpty(); }
    /** getPieces */
    public List<StructurePiece> m_73602_() { return pieces; }
}
