/*
 * Mixes the ClcSpriteData interface into SpriteContents, so code holding a sprite contents object
 * can cast it to that interface and read the stored image and the metadata it was built with; both
 * getters return references, not copies.
 */
package com.ralreria.legendscore.mixin;

import com.ralreria.legendscore.client.ClcSpriteData;
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Exposes the original {@link NativeImage} of a {@link SpriteContents} and captures
 * the {@link AnimationMetadataSection} passed to its constructor.
 */
@Mixin(SpriteContents.class)
public abstract class SpriteContentsMixin implements ClcSpriteData {

    /**
     * Shadow binds this to the target class's own field, so the getter reads its current value.
     */
    @Shadow private NativeImage f_243904_; // original

    @Unique private AnimationMetadataSection clc$metadata;

    /**
     * Runs when the constructor returns, so the metadata is stored before any getter can be
     * called; the parameters must match the targeted constructor's arguments.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void clc$captureMetadata(ResourceLocation name, FrameSize frameSize, NativeImage image,
            AnimationMetadataSection metadata, CallbackInfo ci) {
        this.clc$metadata = metadata;
    }

    @Override
    public NativeImage clc$getOriginalImage() {
        return f_243904_;
    }

    @Override
    public AnimationMetadataSection clc$getMetadata() {
        // Returns exactly what the constructor received, null included.
        return clc$metadata;
    }
}
