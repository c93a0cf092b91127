// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.entity;

/** The spawn categories with their vanilla caps per 289 chunks; the positive ones add up to 130. */
public enum MobCategory {
    MONSTER(70), CREATURE(10), AMBIENT(15), AXOLOTLS(5), UNDERGROUND_WATER_CREATURE(5), WATER_CREATURE(5),
    WATER_AMBIENT(20), MISC(-1);

    private final int max;

    MobCategory(int max) { this.max = max; }

    /** getMaxInstancesPerChunk: the cap that natural spawning reads. */
    public int m_21608_() { return max; }
}
