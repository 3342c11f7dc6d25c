/*
 * Draws a clickable button whose label is recomputed every frame: an int read from the value
 * supplier is turned into text by the label function, so the caller owns the state and the button
 * only shows it. The background is the top or bottom half of a sprite sheet, stretched to the
 * widget's size. A click runs the supplied action and changes nothing here.
 */
package com.brararen.tfctrough.client.widget;

import java.util.function.IntFunction;
import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TroughCycleButton extends AbstractWidget {

    private final ResourceLocation texture;
    private final int textureWidth;
    private final int textureHeight;

    private final IntSupplier valueSupplier;
    private final IntFunction<Component> labelSupplier;
    private final Runnable onPress;

    public TroughCycleButton(int x, int y, int width, int height,
                             ResourceLocation texture, int textureWidth, int textureHeight,
                             Component message,
                             IntSupplier valueSupplier,
                             IntFunction<Component> labelSupplier,
                             Runnable onPress) {
        super(x, y, width, height, message);
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.valueSupplier = valueSupplier;
        this.labelSupplier = labelSupplier;
        this.onPress = onPress;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw button background from sprite sheet (top = normal, bottom = hovered)
        int baseW = this.textureWidth;
        // One frame is half the sheet height; the max(1) keeps scaleY finite when the texture
        // height is 0 or 1. Example: a 20x40 sheet gives baseH 20, so the hovered frame starts at
        // v = 20.
        int baseH = Math.max(1, this.textureHeight / 2);
        int v = this.isHoveredOrFocused() ? baseH : 0;

        // These factors stretch one frame to fill the widget; a 20x20 frame on a 40x20 widget
        // gives scaleX 2 and scaleY 1.
        float scaleX = (float) this.width / baseW;
        float scaleY = (float) this.height / baseH;

        graphics.pose().pushPose();
        graphics.pose().translate(this.getX(), this.getY(), 0);
        graphics.pose().scale(scaleX, scaleY, 1f);
        // The blit draws at the origin because the translate already placed it, and it passes the
        // full sheet size so u and v are pixel offsets.
        graphics.blit(this.texture, 0, 0, 0, v, baseW, baseH, this.textureWidth, this.textureHeight);
        graphics.pose().popPose();

        Component label = this.labelSupplier.apply(this.valueSupplier.getAsInt());
        Font font = Minecraft.getInstance().font;

        // Keep it readable regardless of button size.
        float maxScale = 0.65f;
        int labelWidth = Math.max(1, font.width(label));
        // The label is fitted to the width minus 4 px, then clamped to 0.5..0.65. Width 40 with a
        // 60 px label gives 36/60 = 0.6; a 20 px label gives 1.8, capped to 0.65; a very long
        // label stays at 0.5 and may spill past the edges.
        float fitScale = (float) (this.width - 4) / labelWidth;
        float scale = Math.max(0.5f, Math.min(maxScale, fitScale));

        graphics.pose().pushPose();
        // The text is moved to the centre before scaling, so drawing at (-w/2, -h/2) in scaled
        // units centres it for any scale.
        graphics.pose().translate(this.getX() + this.width / 2f, this.getY() + this.height / 2f, 0);
        graphics.pose().scale(scale, scale, 1f);
        int w = font.width(label);
        int h = font.lineHeight;
        graphics.drawString(font, label, -w / 2, -h / 2, 0xFFFFFF, false);
        graphics.pose().popPose();
    }

    @Override
    public void onClick(double mouseX, double mouseY, int button) {
        // Any mouse button triggers the action; the new value shows on the next frame through the
        // suppliers.
        this.onPress.run();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }
}
