// Stand-in of Minecraft 1.20.1, not the game.
package com.mojang.blaze3d.platform;

/** An image in memory, one int a pixel in 0xAABBGGRR. */
public class NativeImage implements AutoCloseable {
    public enum Format { RGBA }

    private final Format format;
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(Format format, int width, int height, boolean useCalloc) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public Format m_85102_() { return format; }
    public int m_84982_() { return width; }
    public int m_85084_() { return height; }

    /**
     * Minecraft's NativeImage throws IllegalArgumentException for coordinates outside the image;
     * this stub does no bounds check.
     */
    public int m_84985_(int x, int y) { return allocated()[x + y * width]; }
    public void m_84988_(int x, int y, int abgr) { allocated()[x + y * width] = abgr; }

    private int[] allocated() {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        return pixels;
    }

    @Override
    public void close() { pixels = null; }
}
