// Stand-in for the Minecraft client: its open screen and its main render target.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen screen;
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);

    public static Minecraft getInstance() { return INSTANCE; }
    public void setScreen(Screen screen) { this.screen = screen; }
    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }
}
