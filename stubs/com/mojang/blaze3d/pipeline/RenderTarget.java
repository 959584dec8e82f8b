// Stand-in for Blaze3D's RenderTarget: a colour and a depth texture of one size, and a view of the colour.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

public class RenderTarget {
    public int width;
    public int height;
    private GpuTexture colorTexture;
    private GpuTexture depthTexture;
    private GpuTextureView colorTextureView;

    public RenderTarget(int width, int height) { resize(width, height); }

    /**
     * Makes new textures without closing the old ones, whereas the game's RenderTarget frees its
     * buffers before recreating them.
     */
    public void resize(int width, int height) {
        GpuDevice device = RenderSystem.getDevice();
        this.width = width;
        this.height = height;
        colorTexture = device.createTexture("main color", 15, TextureFormat.RGBA8, width, height, 1, 1);
        depthTexture = device.createTexture("main depth", 15, TextureFormat.DEPTH32, width, height, 1, 1);
        colorTextureView = device.createTextureView(colorTexture);
    }

    public GpuTexture getColorTexture() { return colorTexture; }
    public GpuTexture getDepthTexture() { return depthTexture; }
    public GpuTextureView getColorTextureView() { return colorTextureView; }
}
