package com.ralreria.legendscore.mixin;

import com.ralreria.legendscore.client.TextureDownscaler;

import java.util.List;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.SpriteLoader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Hands the loaded sprites through {@link TextureDownscaler#processAll(List)} before they are stitched into the atlas.
 */
@Mixin(SpriteLoader.class)
public abstract class SpriteLoaderMixin {

    @ModifyVariable(method = "m_261208_", at = @At("HEAD"), argsOnly = true) // stitch
    private List<SpriteContents> clc$downscale(List<SpriteContents> contents) {
        return TextureDownscaler.processAll(contents);
    }
}
