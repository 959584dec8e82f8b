// Stand-in for Blaze3D's BindGroupLayout: the names of a pipeline's uniforms and samplers.
package com.mojang.blaze3d.pipeline;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.shaders.UniformType;

public record BindGroupLayout(List<String> uniforms, List<String> samplers) {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final BindGroupLayout layout = new BindGroupLayout(new ArrayList<>(), new ArrayList<>());

        public Builder withUniform(String name, UniformType type) { layout.uniforms.add(name); return this; }
        public Builder withSampler(String name) { layout.samplers.add(name); return this; }
        public BindGroupLayout build() { return layout; }
    }
}
