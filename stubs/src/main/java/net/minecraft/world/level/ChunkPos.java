// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    /** toLong */
    public long m_45588_() { return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32; }
    public int m_45604_() { return x << 4; }
    public int m_45605_() { return z << 4; }
    public int m_45608_() { return (x << 4) + 15; }
    public int m_45609_() { return (z << 4) + 15; }

    @Override public String toString() { return "[" + x + ", " + z + "]"; }
}
