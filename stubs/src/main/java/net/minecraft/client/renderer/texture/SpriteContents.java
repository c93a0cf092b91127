// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;

public class SpriteContents implements AutoCloseable {
    private final ResourceLocation name;
    private final FrameSize frameSize;
    private NativeImage f_243904_; // original image

    /**
     * The metadata argument is ignored in this stub; the game uses it to set up the sprite's
     * animation.
     */
    public SpriteContents(ResourceLocation name, FrameSize frameSize, NativeImage image, AnimationMetadataSection metadata) {
        this.name = name;
        this.frameSize = frameSize;
        this.f_243904_ = image;
    }

    /** name */
    public ResourceLocation m_246162_() { return name; }
    /** width of a frame */
    public int m_246492_() { return frameSize.width(); }
    /** height of a frame */
    public int m_245330_() { return frameSize.height(); }

    public NativeImage originalImage() { return f_243904_; }

    @Override
    public void close() { f_243904_.close(); }
}
