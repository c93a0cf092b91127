// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.world.level.levelgen.structure.placement;

/** Places a structure once in each grid cell of spacing chunks, at least separation chunks apart. */
public class RandomSpreadStructurePlacement {
    private final int f_204973_; // spacing
    private final int f_204974_; // separation

    public RandomSpreadStructurePlacement(int spacing, int separation) {
        this.f_204973_ = spacing;
        this.f_204974_ = separation;
    }

    public int spacing() { return f_204973_; }
    public int separation() { return f_204974_; }
}
