/*
 * Draws a fixed-size button whose sprite frame shows an on or off state read from a boolean
 * supplier each frame. Clicking only runs the given action, so the toggle state lives with the
 * caller and appears on the next render.
 */
package com.brararen.tfctrough.client.widget;

import java.util.function.BooleanSupplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TroughToggleButton extends AbstractWidget {

    private final ResourceLocation texture;
    private final int textureWidth;
    private final int textureHeight;

    private final BooleanSupplier onSupplier;
    private final Runnable onPress;

    public TroughToggleButton(int x, int y, int width, int height,
                              ResourceLocation texture, int textureWidth, int textureHeight,
                              Component message,
                              BooleanSupplier onSupplier,
                              Runnable onPress) {
        super(x, y, width, height, message);
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.onSupplier = onSupplier;
        this.onPress = onPress;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Sprite sheet: off state on top, on state directly below it.
        int v = this.onSupplier.getAsBoolean() ? this.height : 0;
        // Nothing is scaled: the widget's width and height are also the frame size in the sheet,
        // so the on frame starts one widget height down. An 18x18 button uses v = 0 when off and v
        // = 18 when on.
        graphics.blit(this.texture, this.getX(), this.getY(), 0, v, this.width, this.height, this.textureWidth, this.textureHeight);
    }

    @Override
    public void onClick(double mouseX, double mouseY, int button) {
        // Any mouse button triggers the action.
        this.onPress.run();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }
}
