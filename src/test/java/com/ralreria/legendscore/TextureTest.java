/*
 * Runs square blank sprites through SpriteLoader's stitch method (m_261208_) with an inline
 * executor, then checks each returned image's width or pixel.
 */
package com.ralreria.legendscore;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.List;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.SpriteLoader;
import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TextureTest {
    @BeforeEach
    void load() throws Exception {
        Game.load();
    }

    private static SpriteContents sprite(String id, int size) {
        NativeImage image = new NativeImage(NativeImage.Format.RGBA, size, size, false);
        return new SpriteContents(new ResourceLocation(id), new FrameSize(size, size), image, AnimationMetadataSection.EMPTY);
    }

    /** Passes the sprites through the sprite loader's stitch step; gives the size of each that comes back. */
    private static List<Integer> stitch(SpriteContents... sprites) {
        return new SpriteLoader().m_261208_(List.of(sprites), 0, Runnable::run).sprites().stream()
            .map(s -> s.originalImage().m_84982_()).toList();
    }

    @Test
    void downscalesModSpritesOnly() {
        SpriteContents big = sprite("examplemod:block/big", 128);
        NativeImage original = big.originalImage();
        SpriteContents vanilla = sprite("minecraft:block/stone", 128);
        // With the default client config, a 128 mod sprite comes back at 32, while the vanilla one
        // stays at 128.
        assertEquals(List.of(32, 128), stitch(big, vanilla));
        // The replaced image has been closed, so reading it throws, while the kept vanilla image
        // still reads.
        assertThrows(IllegalStateException.class, () -> original.m_84985_(0, 0));
        assertEquals(0, vanilla.originalImage().m_84985_(0, 0));
    }

    @Test
    void stopsAtMinimumAndUndividedSizesAndKeepsExcluded() throws Exception {
        Game.config("client", "[downscale]\nminTextureSize = 33\nexcludedNamespaces = [\"Skipped\"]\n");
        // minTextureSize 33 stops a:big at 64, since another halving would give 32, and a:odd at
        // 33, which cannot be halved evenly. The entry Skipped keeps skipped:big at 128, so
        // namespace matching ignores case.
        assertEquals(List.of(64, 33, 128), stitch(sprite("a:big", 128), sprite("a:odd", 66), sprite("skipped:big", 128)));
    }

    @Test
    void colourIsAlphaWeighted() throws Exception {
        Game.config("client", "[downscale]\nincludeVanilla = true\n");
        SpriteContents sprite = sprite("minecraft:block/dots", 64);
        // In each 2×2 block only one pixel is opaque red (0xFF0000FF in ABGR), and the other three
        // stay 0.
        for (int y = 0; y < 64; y += 2) for (int x = 0; x < 64; x += 2) sprite.originalImage().m_84988_(x, y, 0xFF0000FF);
        SpriteContents out = new SpriteLoader().m_261208_(List.of(sprite), 0, Runnable::run).sprites().get(0);
        // Alpha averages to 255 / 4 = 63 (0x3F), while red stays at 0xFF instead of dropping to
        // 0x3F, because colour is weighted by alpha.
        assertEquals(0x3F0000FF, out.originalImage().m_84985_(0, 0));
    }
}
