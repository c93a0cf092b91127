// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.util.valueproviders;

public record ConstantInt(int value) implements IntProvider {
    /** of */
    public static ConstantInt m_146483_(int value) { return new ConstantInt(value); }
}
