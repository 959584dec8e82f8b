// Stand-in for Blaze3D's GPU device. It draws no pixels: it hands out buffers, textures and command
// encoders, and keeps every render pass it is given, so that a run can show what a frame drew.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

public class GpuDevice {
    public final List<RenderPass> renderPasses = new ArrayList<>();

    public GpuBuffer createBuffer(Supplier<String> label, int usage, int size) { return new GpuBuffer(size); }
    public GpuTextureView createTextureView(GpuTexture texture) { return new GpuTextureView(texture); }
    public CommandEncoder createCommandEncoder() { return new CommandEncoder(this); }

    public GpuTexture createTexture(String label, int usage, TextureFormat format, int width, int height, int depthOrLayers, int mipLevels) {
        return new GpuTexture(label, format, width, height);
    }
}
