/*
 * Runs HandRenderHook.beforeHand before any code of GameRenderer.renderItemInHand and afterHand as
 * the method returns, so each hand draw sits between the two captures.
 */
package tcd.refract.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tcd.refract.render.HandRenderHook;

/** Wraps the game's hand draw with the hand shader pass. */
@Mixin(targets = "net.minecraft.client.renderer.GameRenderer")
public class GameRendererMixin {
    @Inject(method = "renderItemInHand", at = @At("HEAD"))
    private void refract$beforeHand(CallbackInfo ci) {
        HandRenderHook.beforeHand();
    }

    /**
     * RETURN places the call before every return instruction, so any normal exit runs afterHand;
     * an exception skips it.
     */
    @Inject(method = "renderItemInHand", at = @At("RETURN"))
    private void refract$afterHand(CallbackInfo ci) {
        HandRenderHook.afterHand();
    }
}
