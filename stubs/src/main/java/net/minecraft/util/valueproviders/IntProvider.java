// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.util.valueproviders;

public interface IntProvider {}
