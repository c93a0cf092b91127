// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.client.resources.metadata.animation;

public class AnimationMetadataSection {
    public static final AnimationMetadataSection EMPTY = new AnimationMetadataSection();
}
