// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level.chunk;

public abstract class ChunkAccess {}
