// Stand-in for Blaze3D's RenderPipeline: a pipeline's id, shaders, bindings and draw state.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.PrimitiveTopology;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location, Identifier vertexShader, Identifier fragmentShader, BindGroupLayout bindGroupLayout,
                             ColorTargetState colorTargetState, PrimitiveTopology primitiveTopology, boolean cull) {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Identifier location, vertexShader, fragmentShader;
        private BindGroupLayout bindGroupLayout;
        private ColorTargetState colorTargetState;
        private PrimitiveTopology primitiveTopology;
        private boolean cull = true;

        public Builder withLocation(Identifier location) { this.location = location; return this; }
        public Builder withVertexShader(Identifier shader) { this.vertexShader = shader; return this; }
        public Builder withFragmentShader(Identifier shader) { this.fragmentShader = shader; return this; }
        public Builder withBindGroupLayout(BindGroupLayout layout) { this.bindGroupLayout = layout; return this; }
        public Builder withColorTargetState(ColorTargetState state) { this.colorTargetState = state; return this; }
        public Builder withPrimitiveTopology(PrimitiveTopology topology) { this.primitiveTopology = topology; return this; }
        public Builder withCull(boolean cull) { this.cull = cull; return this; }

        /**
         * Builds even with no location or shaders set; Blaze3D's builder throws when one of them
         * is missing.
         */
        public RenderPipeline build() {
            return new RenderPipeline(location, vertexShader, fragmentShader, bindGroupLayout, colorTargetState, primitiveTopology, cull);
        }
    }
}
