// Plain stand-in for Minecraft's RenderSystem, so the mod runs without the game. Nothing is rendered.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    /**
     * Does nothing here, whereas Minecraft's RenderSystem sets the shader color used by later
     * draws.
     */
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
