package com.ralreria.legendscore.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;

/**
 * Duck interface implemented on {@link net.minecraft.client.renderer.texture.SpriteContents},
 * giving access to its source image and animation metadata.
 */
public interface ClcSpriteData {

    /**
     * The original source image of this sprite.
     */
    NativeImage clc$getOriginalImage();

    /**
     * The animation metadata of this sprite (if any), needed to rebuild an
     * equivalent {@link net.minecraft.client.renderer.texture.SpriteContents}
     * from a freshly downscaled image.
     */
    AnimationMetadataSection clc$getMetadata();
}
