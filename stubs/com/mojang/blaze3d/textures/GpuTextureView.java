// Stand-in for Blaze3D's GpuTextureView: a view of one texture, as shaders sample it.
package com.mojang.blaze3d.textures;

public record GpuTextureView(GpuTexture texture) implements AutoCloseable {
    @Override
    public void close() {}
}
