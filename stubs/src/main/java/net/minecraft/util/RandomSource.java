// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) { random = new Random(seed); }

    /** create */
    public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }
    /** nextDouble */
    public double m_188500_() { return random.nextDouble(); }
    /** nextInt */
    public int m_188503_(int bound) { return random.nextInt(bound); }
}
