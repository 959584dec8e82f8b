// Stand-in for Blaze3D's GpuTexture: a texture's label, format and size, with no pixels.
package com.mojang.blaze3d.textures;

public record GpuTexture(String label, TextureFormat format, int width, int height) implements AutoCloseable {
    public TextureFormat getFormat() { return format; }
    public int getWidth(int mipLevel) { return width >> mipLevel; }
    public int getHeight(int mipLevel) { return height >> mipLevel; }

    @Override
    public void close() {}
}
