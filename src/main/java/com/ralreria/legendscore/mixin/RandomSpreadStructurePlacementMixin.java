package com.ralreria.legendscore.mixin;

import com.ralreria.legendscore.common.ClcCommonConfig;

import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Shrinks the spacing and separation of random-spread structure placements by the
 * square root of the configured structure multiplier, so that structures are placed
 * more often. The spacing never drops below the configured minimum spacing.
 */
@Mixin(RandomSpreadStructurePlacement.class)
public abstract class RandomSpreadStructurePlacementMixin {

    @Shadow @Final @Mutable private int f_204973_; // spacing
    @Shadow @Final @Mutable private int f_204974_; // separation

    /**
     * Set on the first run so the shrink happens at most once per instance, even if this injection
     * fires more than once.
     */
    @Unique private boolean clc$boosted;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void clc$boost(CallbackInfo ci) {
        if (clc$boosted) return;
        clc$boosted = true;
        if (!ClcCommonConfig.structuresEnabled()) return;

        double mult = ClcCommonConfig.structureMultiplier();
        if (mult <= 1.0001) return;

        // Dividing both axes by the square root multiplies placement density by mult; for example,
        // mult 4 gives divisor 2, so spacing 32 becomes 16 and separation 8 becomes 4.
        double divisor = Math.sqrt(mult);
        int newSpacing = Math.max(ClcCommonConfig.structureMinSpacing(),
                (int) Math.round(f_204973_ / divisor));
        // When the minimum spacing clamps the result up to the current spacing, both fields stay
        // untouched.
        if (newSpacing >= f_204973_) return; // no reduction possible

        // Keep separation <= spacing-1 so placements still jitter inside the grid.
        int newSeparation = Math.max(0, Math.min((int) Math.round(f_204974_ / divisor), newSpacing - 1));

        f_204973_ = newSpacing;
        f_204974_ = newSeparation;
    }
}
