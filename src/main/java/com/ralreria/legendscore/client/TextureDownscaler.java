package com.ralreria.legendscore.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/**
 * Shrinks sprites that are bigger than the configured maximum size.
 *
 * For every {@link SpriteContents} that is too big, it produces a smaller
 * replacement and {@code close()}s the original. Sprites that fail to
 * downscale are kept as they are.
 */
public final class TextureDownscaler {

    private static final Logger LOGGER = LogUtils.getLogger();

    private TextureDownscaler() {}

    /**
     * When disabled, the same list object is returned. Otherwise the result is a new list with the
     * same size and order. A sprite whose processing throws is logged and kept, so one bad sprite
     * does not stop the rest.
     */
    public static List<SpriteContents> processAll(List<SpriteContents> input) {
        if (!ClcConfig.enabled()) {
            return input;
        }
        List<SpriteContents> out = new ArrayList<>(input.size());
        int changed = 0;
        for (SpriteContents contents : input) {
            SpriteContents result = contents;
            try {
                result = process(contents);
            } catch (Throwable t) {
                LOGGER.warn("[RalreRiaLegendsCore] Failed to downscale {}, keeping original", contents.m_246162_(), t);
            }
            // Identity check: process returns the very same object when it leaves a sprite alone.
            if (result != contents) {
                changed++;
            }
            out.add(result);
        }
        if (changed > 0) {
            LOGGER.info("[RalreRiaLegendsCore] Downscaled {} of {} sprites (max size {}px)",
                changed, input.size(), ClcConfig.maxSize());
        }
        return out;
    }

    /**
     * The result is either the sprite itself or a replacement. When it is a replacement, the
     * original has already been closed, so only the returned object may be used.
     */
    private static SpriteContents process(SpriteContents sprite) {
        ResourceLocation name = sprite.m_246162_();
        String ns = name.m_135827_();

        // Vanilla textures are only touched when enabled in the config.
        if (ns.equals("minecraft") && !ClcConfig.includeVanilla()) {
            return sprite;
        }
        if (ClcConfig.isExcluded(ns)) {
            return sprite;
        }

        // fw and fh are the size of one frame, while src holds every frame, so both frame and
        // image sizes must divide evenly by the factor.
        int fw = sprite.m_246492_();
        int fh = sprite.m_245330_();
        int max = ClcConfig.maxSize();
        int min = ClcConfig.minSize();

        // The cast goes through Object because SpriteContents does not implement ClcSpriteData at
        // compile time; it only works where the duck interface is applied at runtime.
        ClcSpriteData data = (ClcSpriteData) (Object) sprite;
        NativeImage src = data.clc$getOriginalImage();

        // Needs metadata and an RGBA source image to rebuild the sprite.
        if (data.clc$getMetadata() == null) {
            return sprite;
        }
        // boxDownscale unpacks four 8-bit channels per pixel, so other formats are left untouched.
        if (src == null || src.m_85102_() != NativeImage.Format.RGBA) {
            return sprite;
        }

        // Find the largest power-of-two factor that makes EVERY frame small
        // enough and keeps the result >= min.
        int factor = 1;
        // Example: a 128x128 frame with max 32 and min 16 goes to factor 2 (64), then 4 (32), and
        // stops because 32 is not above 32. With min 64 it stops at factor 2 and stays 64x64,
        // still over max.
        while (Math.max(fw, fh) / factor > max) {
            int next = factor * 2;
            if (fw % next != 0 || fh % next != 0) break;
            if (src.m_84982_() % next != 0 || src.m_85084_() % next != 0) break;
            if (fw / next < min || fh / next < min) break;
            factor = next;
        }
        if (factor == 1) {
            return sprite;
        }

        // scaled belongs to this method until the replacement is built. If construction or logging
        // throws, it is closed and the error is rethrown, so processAll keeps the original.
        NativeImage scaled = boxDownscale(src, factor);
        try {
            SpriteContents replacement = new SpriteContents(
                name,
                new FrameSize(fw / factor, fh / factor),
                scaled,
                data.clc$getMetadata()
            );
            if (ClcConfig.logEveryTexture()) {
                LOGGER.info("[RalreRiaLegendsCore] {} : {}x{} -> {}x{}",
                    name, fw, fh, fw / factor, fh / factor);
            }
            // The original is closed only after the replacement exists, so every failure path
            // leaves it open and usable.
            sprite.close();
            return replacement;
        } catch (Throwable t) {
            scaled.close();
            throw t;
        }
    }

    /**
     * Box-filter downscale (average of each factor x factor block) with
     * alpha-weighted colour averaging so transparent texels do not pull the
     * colour to black.
     */
    private static NativeImage boxDownscale(NativeImage src, int factor) {
        int nw = src.m_84982_() / factor;
        int nh = src.m_85084_() / factor;
        NativeImage dst = new NativeImage(NativeImage.Format.RGBA, nw, nh, false);

        // Texels per block, e.g. factor 4 gives 16.
        int n = factor * factor;
        for (int y = 0; y < nh; y++) {
            for (int x = 0; x < nw; x++) {
                long sumA = 0, sumR = 0, sumG = 0, sumB = 0;
                // plain average as a fallback if every texel of the block is fully transparent
                long plainR = 0, plainG = 0, plainB = 0;
                for (int dy = 0; dy < factor; dy++) {
                    for (int dx = 0; dx < factor; dx++) {
                        int p = src.m_84985_(x * factor + dx, y * factor + dy);
                        // Unpacked as 0xAABBGGRR, the same layout used when packing below.
                        int a = (p >>> 24) & 0xFF;
                        int b = (p >>> 16) & 0xFF;
                        int g = (p >>> 8) & 0xFF;
                        int r = p & 0xFF;
                        sumA += a;
                        sumR += (long) r * a;
                        sumG += (long) g * a;
                        sumB += (long) b * a;
                        plainR += r;
                        plainG += g;
                        plainB += b;
                    }
                }
                // Alpha is a plain average, while colour is weighted by alpha. Example: a 2x2
                // block with one opaque red texel and three fully transparent black ones gives a =
                // 255/4 = 63 and r = 255*255/255 = 255, where a plain average would give r = 63.
                int a = (int) (sumA / n);
                int r, g, b;
                if (sumA > 0) {
                    r = (int) (sumR / sumA);
                    g = (int) (sumG / sumA);
                    b = (int) (sumB / sumA);
                } else {
                    // Every alpha in the block is zero here, so sumA is 0 and cannot be divided by.
                    r = (int) (plainR / n);
                    g = (int) (plainG / n);
                    b = (int) (plainB / n);
                }
                // NativeImage pixels are ABGR -> pack as 0xAABBGGRR
                dst.m_84988_(x, y, (a << 24) | (b << 16) | (g << 8) | r);
            }
        }
        return dst;
    }
}
