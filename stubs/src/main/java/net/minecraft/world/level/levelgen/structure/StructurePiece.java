// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level.levelgen.structure;

public class StructurePiece {
    private final BoundingBox box;

    public StructurePiece(BoundingBox box) { this.box = box; }

    /** getBoundingBox */
    public BoundingBox m_73547_() { return box; }
}
