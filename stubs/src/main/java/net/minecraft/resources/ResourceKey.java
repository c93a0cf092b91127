// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.resources;

/** The id of a registry. */
public record ResourceKey<T>(ResourceLocation location) {}
