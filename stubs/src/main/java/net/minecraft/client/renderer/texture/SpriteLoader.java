// Stand-in of Minecraft 1.20.1, not the game.
package net.minecraft.client.renderer.texture;

import java.util.List;
import java.util.concurrent.Executor;

/** Stitches the loaded sprites into an atlas; the atlas itself (the renderer's part) is not built here. */
public class SpriteLoader {
    /** stitch: gives the sprites that were stitched. */
    public Preparations m_261208_(List<SpriteContents> contents, int mipLevel, Executor executor) {
        return new Preparations(List.copyOf(contents));
    }

    public record Preparations(List<SpriteContents> sprites) {}
}
