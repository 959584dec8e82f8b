// Stand-in for Minecraft's RenderPipelines: the registry of the game's render pipelines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderPipelines {
    private RenderPipelines() {}

    public static RenderPipeline register(RenderPipeline pipeline) { return pipeline; }
}
