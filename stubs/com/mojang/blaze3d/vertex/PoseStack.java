// Plain stand-in for Minecraft's PoseStack, so the mod runs without the game. Nothing is rendered, so it keeps no matrix.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void pushPose() {
    }

    public void popPose() {
    }

    public void translate(float x, float y, float z) {
    }

    public void scale(float x, float y, float z) {
    }
}
