/*
 * Copies the main render target's colour and depth at the start of the hand draw and again at its
 * end, then has HandShaderPipeline draw into the main colour view from both copies. The copies sit
 * in two static captures that are reused across frames until the target's size changes. afterHand
 * reads the before capture, so beforeHand must have run earlier in the same frame with the pass
 * on.
 */
package tcd.refract.render;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.client.Minecraft;

import tcd.refract.RefractConfig;
import tcd.refract.render.pipeline.HandShaderPipeline;
import tcd.refract.util.RefractTime;

/**
 * Runs the hand shader pass around the game's hand draw. GameRendererMixin calls it at the head and
 * the return of GameRenderer.renderItemInHand.
 */
public final class HandRenderHook {
    /**
     * One pipeline for the whole run, shared by every frame.
     */
    private static final HandShaderPipeline PIPELINE = new HandShaderPipeline();

    /**
     * Null until the first call with the pass on, then kept between frames and replaced only when
     * the main target's size changes.
     */
    private static Capture before;
    private static Capture after;

    private HandRenderHook() {}

    public static void beforeHand() {
        // The config is read on every call, so turning the pass off skips the copy from the next
        // draw.
        if (style(RefractConfig.get()) != -1) before = capture(before, "before");
    }

    public static void afterHand() {
        RefractConfig cfg = RefractConfig.get();
        int style = style(cfg);
        if (style == -1) return;
        after = capture(after, "after");
        RenderTarget target = Minecraft.getInstance().getMainRenderTarget();
        // Draws into the main colour view, passing the after colour, before colour, before depth
        // and after depth views in that order, and the colour as a packed RGB int.
        PIPELINE.render(target.getColorTextureView(), after.colorView, before.colorView, before.depthView, after.depthView,
                target.width, target.height, cfg.getHandBlurRadius(), cfg.getHandThreshold(), cfg.handShader.color,
                cfg.getHandOpacity(), style, RefractTime.seconds());
    }

    /** The shader mode index, or -1 when the pass is off and nothing needs copying. */
    private static int style(RefractConfig cfg) {
        return cfg.enabled ? cfg.mode.shaderModeIndex() : -1;
    }

    /** Copies the main target's colour and depth, into new textures when the target's size has changed. */
    private static Capture capture(Capture capture, String name) {
        RenderTarget target = Minecraft.getInstance().getMainRenderTarget();
        // Size is compared at mip level 0; after a resize from 854x480 to 320x200 the old pair is
        // closed and a 320x200 pair made.
        if (capture == null || capture.color.getWidth(0) != target.width || capture.color.getHeight(0) != target.height) {
            if (capture != null) capture.close();
            capture = Capture.of(target, name);
        }
        // Both copies take the whole target from the origin at mip level 0.
        CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        encoder.copyTextureToTexture(target.getColorTexture(), capture.color, 0, 0, 0, 0, 0, target.width, target.height);
        encoder.copyTextureToTexture(target.getDepthTexture(), capture.depth, 0, 0, 0, 0, 0, target.width, target.height);
        return capture;
    }

    private record Capture(GpuTexture color, GpuTexture depth, GpuTextureView colorView, GpuTextureView depthView) {
        static Capture of(RenderTarget target, String name) {
            GpuDevice device = RenderSystem.getDevice();
            // usage 5: copy destination and texture binding
            GpuTexture color = device.createTexture("refract:hand_" + name + "_color", 5, target.getColorTexture().getFormat(), target.width, target.height, 1, 1);
            GpuTexture depth = device.createTexture("refract:hand_" + name + "_depth", 5, target.getDepthTexture().getFormat(), target.width, target.height, 1, 1);
            return new Capture(color, depth, device.createTextureView(color), device.createTextureView(depth));
        }

        void close() {
            colorView.close();
            depthView.close();
            color.close();
            depth.close();
        }
    }
}
