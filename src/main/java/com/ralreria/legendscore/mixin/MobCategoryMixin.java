/*
 * Hooks the return of MobCategory's per-chunk instance cap (m_21608_) and replaces the result with
 * MobCapManager.scale of it, so every call reads the scaled value.
 */
package com.ralreria.legendscore.mixin;

import com.ralreria.legendscore.common.mobs.MobCapManager;

import net.minecraft.world.entity.MobCategory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Scales each spawn category's cap, the value natural spawning reads, through {@link MobCapManager#scale(int)}.
 */
@Mixin(MobCategory.class)
public abstract class MobCategoryMixin {

    @Inject(method = "m_21608_", at = @At("RETURN"), cancellable = true) // getMaxInstancesPerChunk
    private void clc$scaleCap(CallbackInfoReturnable<Integer> cir) {
        // getReturnValueI gives the unscaled int, and setReturnValue on a cancellable callback
        // makes the scaled one the method's result.
        cir.setReturnValue(MobCapManager.scale(cir.getReturnValueI()));
    }
}
