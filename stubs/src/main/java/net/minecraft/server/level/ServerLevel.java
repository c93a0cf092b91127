// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;

public class ServerLevel extends Level {
    private final long seed;
    private final RegistryAccess registryAccess;
    private final StructureManager structureManager = new StructureManager();

    /**
     * getSeed returns this seed, while the game's level reads the world's settings.
     */
    public ServerLevel(long seed, RegistryAccess registryAccess) {
        super(false);
        this.seed = seed;
        this.registryAccess = registryAccess;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() { return registryAccess; }
    /** structureManager */
    public StructureManager m_215010_() { return structureManager; }
    /** getSeed */
    public long m_7328_() { return seed; }
}
