/*
 * Draws a translucent hand effect as two triangles that sample two colour views and two depth
 * views, driven by a 48-byte uniform block. Each render call lazily allocates an off-heap byte
 * buffer and packs screen size, blur settings, tint, style and time into it. It then grows the GPU
 * uniform buffer if needed, uploads the bytes and issues a six-vertex draw into the target view.
 * Both buffers persist across calls until close frees them, and a later render allocates them
 * again.
 */
package tcd.refract.render.pipeline;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.BindGroupLayout;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.nio.ByteBuffer;
import java.util.Optional;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.lwjgl.system.MemoryUtil;

import tcd.refract.Refract;

public class HandShaderPipeline {
    private static final Identifier PIPELINE_ID = Refract.id("pipeline/hand_shader");
    private static final Identifier SHADER = Refract.id("core/hand_shader");

    /**
     * The uniform and sampler names here must match the strings passed to bindTexture and
     * setUniform in render.
     */
    private static final BindGroupLayout HAND_BINDINGS = BindGroupLayout.builder()
            .withUniform("HandShaderData", UniformType.UNIFORM_BUFFER)
            .withSampler("AfterSampler")
            .withSampler("BeforeSampler")
            .withSampler("DepthBeforeSampler")
            .withSampler("DepthAfterSampler")
            .build();

    /**
     * Culling is off, so the winding order of the six vertices does not matter.
     */
    private static final RenderPipeline PIPELINE = RenderPipelines.register(
            RenderPipeline.builder()
                    .withLocation(PIPELINE_ID)
                    .withVertexShader(SHADER)
                    .withFragmentShader(SHADER)
                    .withBindGroupLayout(HAND_BINDINGS)
                    .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
                    .withPrimitiveTopology(PrimitiveTopology.TRIANGLES)
                    .withCull(false)
                    .build()
    );

    /**
     * Twelve floats of four bytes each, which is exactly what prepareUniformData writes.
     */
    private static final int BUFFER_SIZE = 48;

    private GpuBuffer uniformBuffer;
    private ByteBuffer dataBuffer;
    private boolean initialized;

    /**
     * The buffer comes from off-heap memory, so only close can release it, through memFree.
     */
    private void ensureInitialized() {
        if (initialized) return;
        dataBuffer = MemoryUtil.memAlloc(BUFFER_SIZE);
        initialized = true;
    }

    public void render(GpuTextureView targetView, GpuTextureView afterView, GpuTextureView beforeView,
                       GpuTextureView depthBeforeView, GpuTextureView depthAfterView,
                       int screenWidth, int screenHeight,
                       float blurRadius, float blurThreshold,
                       int handTintColor, float handTintOpacity,
                       int handStyle, float time) {
        // A null view or a non-positive screen size skips the frame before any memory is
        // allocated.
        if (targetView == null || afterView == null || beforeView == null || depthBeforeView == null || depthAfterView == null || screenWidth <= 0 || screenHeight <= 0) return;
        ensureInitialized();
        prepareUniformData(screenWidth, screenHeight, blurRadius, blurThreshold, handTintColor, handTintOpacity, handStyle, time);

        // After the flip in prepareUniformData, this is 48.
        int bufferSize = dataBuffer.remaining();
        // The GPU buffer is only replaced when it is missing or too small, and the old one is
        // closed first.
        if (uniformBuffer == null || uniformBuffer.size() < bufferSize) {
            if (uniformBuffer != null) uniformBuffer.close();
            uniformBuffer = RenderSystem.getDevice().createBuffer(() -> "refract:hand_shader_uniform", 136, bufferSize);
        }

        CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        encoder.writeToBuffer(uniformBuffer.slice(), dataBuffer);

        GpuSampler linearSampler = RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR);
        // Depth views use nearest filtering so depth values are not blended across edges, while
        // colour views are filtered linearly.
        GpuSampler nearestSampler = RenderSystem.getSamplerCache().getClampToEdge(FilterMode.NEAREST);

        try (RenderPass renderPass = encoder.createRenderPass(() -> "refract:hand_shader_pass", targetView, Optional.empty())) {
            renderPass.setPipeline(PIPELINE);
            renderPass.bindTexture("AfterSampler", afterView, linearSampler);
            renderPass.bindTexture("BeforeSampler", beforeView, linearSampler);
            renderPass.bindTexture("DepthBeforeSampler", depthBeforeView, nearestSampler);
            renderPass.bindTexture("DepthAfterSampler", depthAfterView, nearestSampler);
            renderPass.setUniform("HandShaderData", uniformBuffer);
            renderPass.draw(6, 1, 0, 0);
        }

    }

    private void prepareUniformData(int screenWidth, int screenHeight, float blurRadius, float blurThreshold, int handTintColor, float handTintOpacity, int handStyle, float time) {
        // Clearing resets the position to zero, so each frame overwrites the previous values.
        dataBuffer.clear();
        
        dataBuffer.putFloat(screenWidth);
        dataBuffer.putFloat(screenHeight);
        dataBuffer.putFloat(blurRadius);
        dataBuffer.putFloat(blurThreshold);
        
        // The colour is read as 0xRRGGBB and any top byte is ignored; for example 0xFF8000 gives
        // red 1.0, green 128/255 ≈ 0.502 and blue 0.0.
        float tintRed = ((handTintColor >> 16) & 0xFF) / 255.0f;
        float tintGreen = ((handTintColor >> 8) & 0xFF) / 255.0f;
        float tintBlue = (handTintColor & 0xFF) / 255.0f;
        dataBuffer.putFloat(tintRed);
        dataBuffer.putFloat(tintGreen);
        dataBuffer.putFloat(tintBlue);
        // Opacity is clamped to the range 0 to 1, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
        dataBuffer.putFloat(Math.max(0.0f, Math.min(1.0f, handTintOpacity)));
        dataBuffer.putFloat(handStyle);
        dataBuffer.putFloat(time);
        // padding up to the 48-byte block
        dataBuffer.putFloat(0.0f);
        dataBuffer.putFloat(0.0f);
        
        // The flip sets the limit to the bytes written and the position to zero, so writeToBuffer
        // uploads the whole block.
        dataBuffer.flip();
    }

    /**
     * Fields are nulled after release, so a second call frees nothing twice, and clearing
     * initialized makes the next render reallocate.
     */
    public void close() {
        if (uniformBuffer != null) {
            uniformBuffer.close();
            uniformBuffer = null;
        }
        if (dataBuffer != null) {
            MemoryUtil.memFree(dataBuffer);
            dataBuffer = null;
        }
        initialized = false;
    }
}
