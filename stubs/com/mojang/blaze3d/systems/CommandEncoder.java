// Stand-in for Blaze3D's CommandEncoder: uploads buffers and opens render passes on its device.
package com.mojang.blaze3d.systems;

import java.nio.ByteBuffer;
import java.util.Optional;
import java.util.function.Supplier;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

public class CommandEncoder {
    private final GpuDevice device;

    CommandEncoder(GpuDevice device) { this.device = device; }

    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
        slice.buffer().data.put(slice.offset(), data, data.position(), data.remaining());
    }

    /**
     * Ignores the target view and clear colour; Blaze3D's pass renders into that view, cleared
     * first when a colour is given.
     */
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorTexture, Optional<Integer> clearColor) {
        RenderPass pass = new RenderPass();
        device.renderPasses.add(pass);
        return pass;
    }

    /** Copies no pixels: the stand-in's textures have none. */
    public void copyTextureToTexture(GpuTexture source, GpuTexture destination, int mipLevel, int destX, int destY,
                                     int sourceX, int sourceY, int width, int height) {}
}
