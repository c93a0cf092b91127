/*
 * Builds RandomSpreadStructurePlacement values and reads back the spacing and separation the mod
 * leaves them with. By default 34/8 becomes 26/6, and the configured cases check the minSpacing
 * floor and that separation stays below spacing.
 */
package com.ralreria.legendscore;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StructureBoostTest {
    @BeforeEach
    void load() throws Exception {
        Game.load();
    }

    private static String place(int spacing, int separation) {
        RandomSpreadStructurePlacement placement = new RandomSpreadStructurePlacement(spacing, separation);
        return placement.spacing() + "/" + placement.separation();
    }

    @Test
    void shrinksByRootOfMultiplier() {
        assertEquals("26/6", place(34, 8));
    }

    @Test
    void keepsMinimumSpacingAndSeparationBelowSpacing() throws Exception {
        Game.config("common", "[structures]\nfrequencyMultiplier = 6.0\nminSpacing = 32\n");
        assertEquals("32/8", place(32, 8));
        assertEquals("32/3", place(40, 8));
        Game.config("common", "[structures]\nfrequencyMultiplier = 6.0\nminSpacing = 2\n");
        // With minSpacing 2, spacing 11 becomes 4 and separation 10 ends at 3, one below the new
        // spacing.
        assertEquals("4/3", place(11, 10));
    }
}
