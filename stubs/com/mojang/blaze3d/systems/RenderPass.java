// Stand-in for Blaze3D's RenderPass: keeps its pipeline, bound textures, uniforms and draw.
package com.mojang.blaze3d.systems;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

public class RenderPass implements AutoCloseable {
    public record Binding(GpuTextureView view, GpuSampler sampler) {}

    public final Map<String, Binding> textures = new LinkedHashMap<>();
    public final Map<String, GpuBuffer> uniforms = new LinkedHashMap<>();
    public RenderPipeline pipeline;
    public int vertexCount;

    public void setPipeline(RenderPipeline pipeline) { this.pipeline = pipeline; }
    public void bindTexture(String name, GpuTextureView view, GpuSampler sampler) { textures.put(name, new Binding(view, sampler)); }
    public void setUniform(String name, GpuBuffer buffer) { uniforms.put(name, buffer); }
    /**
     * Draws nothing, unlike Blaze3D: it only adds vertexCount times instanceCount to a running
     * total.
     */
    public void draw(int vertexCount, int instanceCount, int firstVertex, int firstInstance) { this.vertexCount += vertexCount * instanceCount; }

    @Override
    public void close() {}
}
