/*
 * Checks HandShaderPipeline directly and through the mixin listed in fabric.mod.json, reading back
 * what the device recorded: the uniform floats, the bound samplers and the vertex count. A source
 * check ties the upload order to the block declared in hand_shader.fsh. PASSES is the device's
 * shared list, cleared before each measured frame so that index 0 is that frame's first pass.
 */
package tcd.refract.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.lang.reflect.Method;
import java.nio.FloatBuffer;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tcd.refract.RefractConfig;
import tcd.refract.RefractTest;
import tcd.refract.render.pipeline.HandShaderPipeline;

class HandShaderPassTest {
    private static final List<RenderPass> PASSES = RenderSystem.getDevice().renderPasses;

    private static void assertUniforms(RenderPass pass, float... expected) {
        FloatBuffer data = pass.uniforms.get("HandShaderData").data.asFloatBuffer();
        // Absolute reads, each within 0.001; floats past the expected ones are not checked.
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], data.get(i), 1e-3f, "float " + i);
    }

    @Test
    void renderUploadsTheBlockBindsFourSamplersAndDrawsSixVertices() {
        HandShaderPipeline pipeline = new HandShaderPipeline();
        GpuTextureView view = Minecraft.getInstance().getMainRenderTarget().getColorTextureView();
        PASSES.clear();
        pipeline.render(view, view, view, view, view, 640, 360, 12f, 0.01f, 0xFF8040, 1.7f, 3, 42.5f);
        RenderPass pass = PASSES.get(0);
        // 0xFF8040 unpacks to 255, 128 and 64 over 255, giving 1, 0.502 and 0.251; opacity 1.7
        // comes back as 1, and two zeros follow the time.
        assertUniforms(pass, 640, 360, 12, 0.01f, 1, 0.502f, 0.251f, 1, 3, 42.5f, 0, 0);
        // Sampler names in layout order must equal the bound names in bind order, which the pass's
        // LinkedHashMap keeps.
        assertEquals(pass.pipeline.bindGroupLayout().samplers(), List.copyOf(pass.textures.keySet()));
        assertEquals(6, pass.vertexCount);

        // A null view and then a zero height must each draw nothing, leaving the one pass.
        pipeline.render(view, null, view, view, view, 640, 360, 12f, 0.01f, 0, 1, 3, 0);
        pipeline.render(view, view, view, view, view, 640, 0, 12f, 0.01f, 0, 1, 3, 0);
        assertEquals(1, PASSES.size());
        pipeline.close();
        // A closed pipeline must still draw on the next call.
        pipeline.render(view, view, view, view, view, 640, 360, 12f, 0.01f, 0, 1, 3, 0);
        assertEquals(2, PASSES.size());
    }

    @Test
    void theShaderDeclaresTheBlockInUploadOrderAndTheSamplers() throws Exception {
        String fsh = new String(getClass().getResourceAsStream("/assets/refract/shaders/core/hand_shader.fsh").readAllBytes());
        int at = fsh.indexOf("uniform HandShaderData");
        for (String member : List.of("ScreenSize", "BlurRadius", "BlurThreshold", "TintColor", "TintOpacity", "HandStyle", "Time")) {
            // Each search starts where the last match was, so the members must be declared in this
            // order; the space and semicolon keep a name from matching inside a longer one.
            assertTrue((at = fsh.indexOf(" " + member + ";", at)) > 0, member);
        }
        for (String sampler : List.of("AfterSampler", "BeforeSampler", "DepthBeforeSampler", "DepthAfterSampler")) {
            assertTrue(fsh.contains("uniform sampler2D " + sampler + ";"), sampler);
        }
    }

    /** The mixin that fabric.mod.json lists, called at the head and the return of the hand draw. */
    @Test
    void theHandDrawRunsThePassInShaderModesOnly() throws Exception {
        RefractTest.loadMod(null);
        JsonObject mixins = RefractTest.json("/" + RefractTest.json("/fabric.mod.json").getAsJsonArray("mixins").get(0).getAsString());
        Class<?> type = Class.forName(mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString());
        Object mixin = type.getDeclaredConstructor().newInstance();
        // Sorting on whether the injection point is RETURN puts false first, so the HEAD handler
        // runs first, as in the game.
        List<Method> handlers = Stream.of(type.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(Inject.class))
                .sorted(Comparator.comparing(m -> m.getAnnotation(Inject.class).at()[0].value().equals("RETURN"))).toList();
        assertEquals(2, handlers.size());
        RefractConfig cfg = RefractConfig.get();

        cfg.mode = RefractConfig.EffectMode.FIRE;
        frame(mixin, handlers);
        // The default config in FIRE mode: the main target's 854x480, white tint, opacity 0.6 and
        // shader index 3.
        assertUniforms(PASSES.get(0), 854, 480, 12, 0.01f, 1, 1, 1, 0.6f, 3);
        RenderTarget target = Minecraft.getInstance().getMainRenderTarget();
        target.resize(320, 200);
        frame(mixin, handlers);
        target.resize(854, 480);
        // PASSES still holds the 320x200 frame's pass, so the before capture was rebuilt at the
        // new size.
        assertEquals(320, PASSES.get(0).textures.get("BeforeSampler").view().texture().width());

        cfg.mode = RefractConfig.EffectMode.GLASS;
        frame(mixin, handlers);
        // GLASS has no shader index, so neither a copy nor a pass happens.
        assertTrue(PASSES.isEmpty());
        cfg.mode = RefractConfig.EffectMode.FIRE;
        cfg.enabled = false;
        frame(mixin, handlers);
        assertTrue(PASSES.isEmpty());
    }

    private static void frame(Object mixin, List<Method> handlers) throws Exception {
        PASSES.clear();
        for (Method handler : handlers) {
            handler.setAccessible(true);
            // A non-cancellable CallbackInfo; neither handler reads it.
            handler.invoke(mixin, new CallbackInfo("renderItemInHand", false));
        }
    }
}
