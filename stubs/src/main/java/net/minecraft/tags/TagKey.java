// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** A tag with its members, as the game holds them once tags are loaded. */
public record TagKey<T>(ResourceLocation location, Set<T> values) {}
