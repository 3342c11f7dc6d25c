/*
 * Client screen for the 9- and 27-slot trough menus. It draws the container background, a
 * fixed-height control panel with a segmented feed-limit slider, and the player inventory. Every
 * value shown (maximum limit, animal count, limit, feeds used today, toggle states, feature flags)
 * is read from TroughMenu on each frame or tick. The feature-flag bits decide which of the
 * time-mode, pregnancy and baby-care controls and labels appear, and containerTick re-applies them
 * while the screen is open. User input goes to the server as inventory button clicks: the slider
 * sends the limit value itself as the button id, and the other controls send TroughMenu constants.
 * init sets barX/barY and creates the buttons, and rendering and mouse handling depend on both.
 */
package com.brararen.tfctrough.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.brararen.TFCtrough;
import com.brararen.tfctrough.client.widget.TroughCycleButton;
import com.brararen.tfctrough.client.widget.TroughToggleButton;
import com.brararen.tfctrough.world.blockentity.FeedingTimeMode;
import com.brararen.tfctrough.world.blockentity.FeedingTroughAccess;
import com.brararen.tfctrough.world.inventory.TroughMenu;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public class TroughScreen extends AbstractContainerScreen<TroughMenu> {
    private static final ResourceLocation TROUGH_GUI_TEXTURE_27 = ResourceLocation.fromNamespaceAndPath(TFCtrough.MOD_ID, "textures/gui/trough_container.png");
    private static final ResourceLocation TROUGH_GUI_TEXTURE_9 = ResourceLocation.fromNamespaceAndPath(TFCtrough.MOD_ID, "textures/gui/trough_container_9.png");
    private static final ResourceLocation CONTROL_PANEL_TEXTURE = ResourceLocation.fromNamespaceAndPath(TFCtrough.MOD_ID, "textures/gui/trough_control_panel.png");
    private static final ResourceLocation SLIDER_BAR_BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath(TFCtrough.MOD_ID, "textures/gui/trough_slider_bar_bg.png");
    private static final ResourceLocation SLIDER_BAR_PROGRESS_TEXTURE = ResourceLocation.fromNamespaceAndPath(TFCtrough.MOD_ID, "textures/gui/trough_slider_bar_fill.png");
    private static final ResourceLocation SLIDER_BAR_DIVIDER_TEXTURE = ResourceLocation.fromNamespaceAndPath(TFCtrough.MOD_ID, "textures/gui/trough_slider_divider.png");
    private static final ResourceLocation SLIDER_KNOB_TEXTURE = ResourceLocation.fromNamespaceAndPath(TFCtrough.MOD_ID, "textures/gui/trough_slider_knob.png");
    private static final ResourceLocation TOGGLE_TEXTURE = ResourceLocation.fromNamespaceAndPath(TFCtrough.MOD_ID, "textures/gui/trough_toggle.png");
    private static final ResourceLocation CYCLE_BUTTON_TEXTURE = ResourceLocation.fromNamespaceAndPath(TFCtrough.MOD_ID, "textures/gui/trough_cycle_button.png");

    /**
     * Slider bar size in pixels. The same width is used to draw the bar, to hit-test clicks and to
     * map a mouse x position to a limit value.
     */
    private static final int BAR_WIDTH = 128;
    private static final int BAR_HEIGHT = 5;

    /** 面板内标签文字的缩放系数。 */
    private static final float COUNT_TEXT_SCALE = 0.75F;

    /** 控制面板纹理高度（trough_control_panel.png）。 */
    private static final int CONTROL_PANEL_TEXTURE_HEIGHT = 49;

    /** 控制面板左右内缩（px）。 */
    private static final int PANEL_X_INSET = 3;

    /** 控制面板顶部偏移：相对背包正下方（px）。 */
    private static final int PANEL_Y_INSET_TOP = 2;

    /** 控制面板高度（px）。 */
    private static final int PANEL_HEIGHT = 42;

    /**
     * 底部计数文本中左右两段（动物数量/上限）向外偏移的字符数。
     */
    private static final int COUNT_TEXT_SHIFT_CHARS = 2;

    /**
     * Extra downward shift for the panel content. init and renderLabels both add it, so the
     * buttons and the labels drawn beside them stay on the same rows only if the two stay in step.
     */
    private static final int PANEL_CONTENT_Y_OFFSET = 8;

    /**
     * Absolute screen coordinates of the bar's top-left corner. They are recomputed in init, so
     * they follow leftPos/topPos after a resize.
     */
    private int barX;
    private int barY;

    /**
     * Set by a click inside the bar and cleared by any mouse release. While it is set, drags keep
     * updating the limit even after the pointer leaves the bar.
     */
    private boolean draggingLimit = false;
    /**
     * Set to MIN_VALUE on each bar click so the first slider value of a click is always sent, since
     * no real limit can equal it.
     */
    private int lastSentLimit = Integer.MIN_VALUE;

    /**
     * Null until init runs, which is why containerTick and renderLabels check for null.
     */
    private TroughCycleButton timeModeButton;

    private TroughToggleButton babyCareButton;
    private TroughToggleButton pregnancyButton;

    public TroughScreen(TroughMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        // Example: a 3-row menu gives 114 + 54 + 49 = 217; a 1-row menu gives 181.
        this.imageHeight = 114 + menu.getRows() * 18 + CONTROL_PANEL_TEXTURE_HEIGHT;
        this.inventoryLabelY = 10000;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Slot tooltips are drawn first, and the toggle tooltips below are drawn after them so
        // they end up on top. A hidden toggle (feature bit off) never shows its tooltip.
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        if (babyCareButton != null && babyCareButton.visible && babyCareButton.isMouseOver(mouseX, mouseY)) {
            guiGraphics.renderTooltip(this.font, Component.translatable("gui.tfctrough.care_babies.tooltip"), mouseX, mouseY);
        }

        if (pregnancyButton != null && pregnancyButton.visible && pregnancyButton.isMouseOver(mouseX, mouseY)) {
            guiGraphics.renderTooltip(this.font, List.of(
                    Component.translatable("gui.tfctrough.allow_pregnancy.tooltip.1").getVisualOrderText(),
                    Component.translatable("gui.tfctrough.allow_pregnancy.tooltip.2").getVisualOrderText()
            ), mouseX, mouseY);
        }
    }

    @Override
    protected void init() {
        super.init();
        // Each feature bit sets both visible and active on its button, so a disabled feature can
        // neither be seen nor clicked.
        int flags = this.menu.getFeatureFlags();
        boolean feedTimeEnabled = (flags & FeedingTroughAccess.FEATURE_TIME_MODE) != 0;
        boolean careBabiesEnabled = (flags & FeedingTroughAccess.FEATURE_BABY_CARE) != 0;
        boolean allowPregnancyEnabled = (flags & FeedingTroughAccess.FEATURE_PREGNANCY) != 0;

        // 面板与滑条位置
        int panelTop = this.topPos + this.menu.getRows() * 18 + 17 + PANEL_Y_INSET_TOP;
        // Centres the bar horizontally: (176 - 128) / 2 = 24 px from leftPos. Example for 3 rows:
        // panelTop = topPos + 54 + 17 + 2 = topPos + 73, so barY = topPos + 94.
        this.barX = this.leftPos + (this.imageWidth - BAR_WIDTH) / 2;
        this.barY = panelTop + 13 + PANEL_CONTENT_Y_OFFSET;

        // With 3 rows: contentTop = topPos + 83, row2Y = topPos + 103, row3Y = topPos + 113.
        // renderLabels repeats the same arithmetic without topPos.
        int contentTop = (panelTop + 2) + PANEL_CONTENT_Y_OFFSET;
        int row2Y = contentTop + 20;
        int row3Y = contentTop + 30;

        // 进食时间模式：循环按钮
        Component feedTimeLabel = Component.translatable("gui.tfctrough.feed_time").withStyle(ChatFormatting.GOLD);
        // The label width is scaled by 0.75 because renderLabels draws the label at that scale.
        // The button then sits 4 px to the right of the label. Example: a 40 px label gives
        // ceil(30) = 30, so buttonX = leftPos + 42.
        int feedTimeLabelWidthScreen = Mth.ceil(this.font.width(feedTimeLabel) * COUNT_TEXT_SCALE);
        int buttonX = this.leftPos + 8 + feedTimeLabelWidthScreen + 4;
        int buttonW = 60;
        int buttonH = 9;
        // The button asks the menu for the mode id through a supplier and maps the id to a name
        // with FeedingTimeMode.fromId, so its caption follows the synced menu data. Pressing it
        // only sends the cycle request.
        this.timeModeButton = new TroughCycleButton(
            buttonX,
            row2Y - 1,
            buttonW,
            buttonH,
            CYCLE_BUTTON_TEXTURE,
            40,
            20,
            Component.translatable("gui.tfctrough.feed_time"),
            () -> this.menu.getTimeModeId(),
            id -> FeedingTimeMode.fromId(id).getDisplayName(),
            this::sendCycleTimeMode
        );

        // These are only the initial states. containerTick keeps re-applying them from the current
        // flags.
        this.timeModeButton.visible = feedTimeEnabled;
        this.timeModeButton.active = feedTimeEnabled;
        this.addRenderableWidget(this.timeModeButton);

        Component pregnancyLabel = Component.translatable("gui.tfctrough.allow_pregnancy").withStyle(ChatFormatting.GOLD);
        int pregnancyLabelWidthScreen = Mth.ceil(this.font.width(pregnancyLabel) * COUNT_TEXT_SCALE);
        int pregnancyButtonX = this.leftPos + 8 + pregnancyLabelWidthScreen + 4;
        int toggleW = 26;
        int toggleH = 9;

        // Sits on row 3 on the left, right after its scaled label. The "on"/"off" text is not
        // drawn by the button itself; renderLabels draws it centred on top.
        this.pregnancyButton = new TroughToggleButton(
            pregnancyButtonX,
            row3Y - 2,
            toggleW,
            toggleH,
            TOGGLE_TEXTURE,
            26,
            18,
            Component.translatable("gui.tfctrough.allow_pregnancy"),
            () -> this.menu.isPregnancyAllowed(),
            this::sendTogglePregnancy
        );
        this.pregnancyButton.visible = allowPregnancyEnabled;
        this.pregnancyButton.active = allowPregnancyEnabled;
        this.addRenderableWidget(this.pregnancyButton);

        // 照料幼崽 开关按钮（右对齐）
        // Right-aligned with an 8px margin, sharing row 3 with the pregnancy toggle on the left.
        int careButtonX = this.leftPos + this.imageWidth - 8 - toggleW;
        this.babyCareButton = new TroughToggleButton(
            careButtonX,
            row3Y - 2,
            toggleW,
            toggleH,
            TOGGLE_TEXTURE,
            26,
            18,
            Component.translatable("gui.tfctrough.care_babies"),
            () -> this.menu.isBabyCareEnabled(),
            this::sendToggleBabyCare
        );

        this.babyCareButton.visible = careBabiesEnabled;
        this.babyCareButton.active = careBabiesEnabled;
        this.addRenderableWidget(this.babyCareButton);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Exactly 9 slots picks the 9-slot texture; any other count picks the 27-slot one.
        ResourceLocation bg = this.menu.getTroughSlotCount() == 9 ? TROUGH_GUI_TEXTURE_9 : TROUGH_GUI_TEXTURE_27;

        // Example for 3 rows: topHeight = 71, the 49 px panel covers 71–120 below topPos, and the
        // inventory strip starts at 120. The inventory strip always comes from v = 126 of the
        // background texture, whatever the row count.
        int topHeight = 17 + this.menu.getRows() * 18;
        // 让控制面板“紧挨着”背包：中间不留缝隙，直接接在背包背景下方
        int panelTop = this.topPos + topHeight;
        int panelBottom = panelTop + CONTROL_PANEL_TEXTURE_HEIGHT;

        // 背包顶部区域
        guiGraphics.blit(bg, this.leftPos, this.topPos, 0, 0, this.imageWidth, topHeight);

        // 控制面板区域：纹理高度固定 49，确保图片完整渲染
        guiGraphics.blit(CONTROL_PANEL_TEXTURE, this.leftPos, panelTop, 0.0F, 0.0F, this.imageWidth, CONTROL_PANEL_TEXTURE_HEIGHT, this.imageWidth, CONTROL_PANEL_TEXTURE_HEIGHT);

        // 玩家物品栏区域（永远是 96 高度）
        guiGraphics.blit(bg, this.leftPos, panelBottom, 0, 126, this.imageWidth, 96);

        // 进度条 + 滑条（进度条用独立底图）
        renderLimitBar(guiGraphics);
    }

    /**
     * max is forced to at least 1 so the divisions below never divide by zero, and the fill and
     * knob are clamped to the bar. Example: max 4, 3 animals, limit 2 gives a fill of floor(0.75 *
     * 128) = 96 px, dividers at +32, +64 and +96, and the knob at barX + 64 - 2 = barX + 62.
     */
    private void renderLimitBar(GuiGraphics guiGraphics) {
        int max = Math.max(1, this.menu.getMaxFeedLimit());
        int animals = Math.max(0, this.menu.getAnimalCount());
        int limit = Mth.clamp(this.menu.getFeedLimit(), 0, max);

        int lit = Math.min(animals, max);

        // 底图
        guiGraphics.blit(SLIDER_BAR_BACKGROUND_TEXTURE, this.barX, this.barY, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);

        // 进度填充
        int progressWidth = Mth.floor((double) lit / max * BAR_WIDTH);
        // With no animals the width is 0 and no fill is drawn.
        if (progressWidth > 0) {
            guiGraphics.blit(SLIDER_BAR_PROGRESS_TEXTURE, this.barX, this.barY, 0.0F, 0.0F, progressWidth, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
        }

        // 分隔线（1px），在 BAR_WIDTH 上均分成 max 份
        for (int i = 1; i < max; i++) {
            // Draws max - 1 dividers, one between each pair of segments, so max 1 draws none.
            int x = this.barX + Mth.floor((double) i / max * BAR_WIDTH);
            guiGraphics.blit(SLIDER_BAR_DIVIDER_TEXTURE, x, this.barY, 0.0F, 0.0F, 1, BAR_HEIGHT, 1, BAR_HEIGHT);
        }

        // 滑条（4x9），用 PNG 中的 4x9 区域绘制
        int knobW = 4;
        // Subtracts half the knob width so the knob is centred on the limit position.
        int knobX = this.barX + Mth.floor((double) limit / max * BAR_WIDTH) - knobW / 2;
        // Keeps the 4 px knob inside the bar at the ends. For example, limit == max gives barX +
        // 126, which is clamped to barX + 124.
        knobX = Mth.clamp(knobX, this.barX, this.barX + BAR_WIDTH - knobW);
        // The 9 px knob drawn at barY - 2 sticks out 2 px above and 2 px below the 5 px bar.
        guiGraphics.blit(SLIDER_KNOB_TEXTURE, knobX, this.barY - 2, 0.0F, 0.0F, knobW, 9, knobW, 9);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Coordinates here are relative to leftPos/topPos. Only the title is drawn, so the
        // inventory label never shows.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0x404040, false);

        int max = Math.max(1, this.menu.getMaxFeedLimit());
        int animals = Math.max(0, this.menu.getAnimalCount());
        int limit = Mth.clamp(this.menu.getFeedLimit(), 0, max);
        // Used is clamped into [0, limit], so after the limit is lowered the text never shows more
        // feeds used than allowed.
        int used = Mth.clamp(this.menu.getFeedUsedToday(), 0, limit);

        // 文本按比例缩小绘制，但位置仍按“原始比例”居中
        Component animalText = Component.translatable("gui.tfctrough.animal_count", animals).withStyle(ChatFormatting.AQUA);
        Component limitText = Component.translatable("gui.tfctrough.feed_limit", limit).withStyle(ChatFormatting.YELLOW);
        Component maxText = Component.translatable("gui.tfctrough.feed_limit_max", max).withStyle(ChatFormatting.GRAY);

        // 计数文本行位于面板内容顶部
        int panelTop = (17 + this.menu.getRows() * 18) + PANEL_Y_INSET_TOP;
        // Same contentTop as in init, but relative to the GUI because this method draws in
        // translated space. With 3 rows this is 83.
        int contentTop = (panelTop + 2) + PANEL_CONTENT_Y_OFFSET;

        // 按 COUNT_TEXT_SCALE 缩放绘制，坐标需按缩放反算
        guiGraphics.pose().pushPose();
        // Everything drawn inside this pose is scaled by 0.75, so GUI positions are divided by the
        // scale. Example: contentTop 83 becomes y = 110.
        guiGraphics.pose().scale(COUNT_TEXT_SCALE, COUNT_TEXT_SCALE, 1.0F);

        // 滑条中心（屏幕坐标）-> 渲染坐标（已按缩放反算）
        int sliderLeftScreen = this.barX - this.leftPos;

        // 将滑条宽度等分为 3 份，让底下三段文本对齐到每段中心。
        float seg = BAR_WIDTH / 3.0F;
        // The bar is split into three 42.67 px thirds. With the bar starting 24 px in, the centres
        // are at about 45.3, 88 and 130.7 GUI px.
        float c1Screen = sliderLeftScreen + seg * 0.5F;
        float c2Screen = sliderLeftScreen + seg * 1.5F;
        float c3Screen = sliderLeftScreen + seg * 2.5F;

        // Each centre is converted into scaled space and then half the text width is subtracted.
        // font.width already counts in scaled units here, because the text is drawn inside the
        // scaled pose.
        int xAnimal = (int) (c1Screen / COUNT_TEXT_SCALE - this.font.width(animalText) / 2.0F);
        int xLimit = (int) (c2Screen / COUNT_TEXT_SCALE - this.font.width(limitText) / 2.0F);
        int xMax = (int) (c3Screen / COUNT_TEXT_SCALE - this.font.width(maxText) / 2.0F);

        // 左边动物数量左移、右边上限右移 COUNT_TEXT_SHIFT_CHARS 个字符宽度（按数字 0 的宽度近似），中间上限保持原位。
        int shiftPxScreen = this.font.width("0".repeat(Math.max(0, COUNT_TEXT_SHIFT_CHARS)));
        // Two '0' widths are turned into scaled units. For example, if "00" is 12 px wide this
        // gives 16, a shift of 12 GUI px outward for the two side texts.
        int shiftRender = (int) (shiftPxScreen / COUNT_TEXT_SCALE);
        xAnimal -= shiftRender;
        xMax += shiftRender;

        guiGraphics.drawString(this.font, animalText, xAnimal, (int) (contentTop / COUNT_TEXT_SCALE), 0xFFFFFF, false);
        guiGraphics.drawString(this.font, limitText, xLimit, (int) (contentTop / COUNT_TEXT_SCALE), 0xFFFFFF, false);
        guiGraphics.drawString(this.font, maxText, xMax, (int) (contentTop / COUNT_TEXT_SCALE), 0xFFFFFF, false);

        guiGraphics.pose().popPose();

        // 进食时间模式文字
        int flags = this.menu.getFeatureFlags();
        boolean feedTimeEnabled = (flags & FeedingTroughAccess.FEATURE_TIME_MODE) != 0;
        boolean careBabiesEnabled = (flags & FeedingTroughAccess.FEATURE_BABY_CARE) != 0;
        boolean allowPregnancyEnabled = (flags & FeedingTroughAccess.FEATURE_PREGNANCY) != 0;

        // With the feature off the label is empty, and the check below skips drawing it.
        Component timeModeLabel = feedTimeEnabled
            ? Component.translatable("gui.tfctrough.feed_time").withStyle(ChatFormatting.GOLD)
            : Component.empty();
        guiGraphics.pose().pushPose();
        guiGraphics.pose().scale(COUNT_TEXT_SCALE, COUNT_TEXT_SCALE, 1.0F);
        if (!timeModeLabel.getString().isEmpty()) {
            guiGraphics.drawString(this.font, timeModeLabel, 10, (int) ((contentTop + 20) / COUNT_TEXT_SCALE), 0xFFFFFF, false);
        }

        // 今日进食标签（灰色）
        Component fed = Component.translatable("gui.tfctrough.fed_today", used, limit)
            .withStyle(ChatFormatting.GRAY);
        // Right-aligns the fed-today text to 8 px from the right edge. Example: 80 px of text
        // becomes 60 GUI px, fedX = 108, drawn at 144 in scaled space. This text is drawn whatever
        // the feature flags are.
        int fedW = (int) (this.font.width(fed) * COUNT_TEXT_SCALE);
        int fedX = this.imageWidth - 8 - fedW;
        guiGraphics.drawString(this.font, fed, (int) (fedX / COUNT_TEXT_SCALE), (int) ((contentTop + 20) / COUNT_TEXT_SCALE), 0xFFFFFF, false);

        if (allowPregnancyEnabled) {
            Component pregnancyLabel = Component.translatable("gui.tfctrough.allow_pregnancy").withStyle(ChatFormatting.GOLD);
            guiGraphics.drawString(this.font, pregnancyLabel, 10, (int) ((contentTop + 30) / COUNT_TEXT_SCALE), 0xFFFFFF, false);
        }

        if (careBabiesEnabled) {
            Component careLabel = Component.translatable("gui.tfctrough.care_babies").withStyle(ChatFormatting.GOLD);
            int careW = (int) (this.font.width(careLabel) * COUNT_TEXT_SCALE);
            // Falls back to 26, the toggle width used in init, when the button does not exist. The
            // label ends 4 px left of the right-aligned toggle.
            int toggleW = this.babyCareButton != null ? this.babyCareButton.getWidth() : 26;
            int careX = this.imageWidth - 8 - toggleW - 4 - careW;
            guiGraphics.drawString(this.font, careLabel, (int) (careX / COUNT_TEXT_SCALE), (int) ((contentTop + 30) / COUNT_TEXT_SCALE), 0xFFFFFF, false);
        }

        guiGraphics.pose().popPose();

        // 开关：在按钮中央绘制 开/关（小字）
        if (allowPregnancyEnabled && this.pregnancyButton != null && this.pregnancyButton.visible) {
            // The state text comes from the menu each frame, so it changes once the server syncs
            // the toggle.
            Component state = this.menu.isPregnancyAllowed()
                    ? Component.translatable("gui.tfctrough.toggle_on").withStyle(ChatFormatting.GREEN)
                    : Component.translatable("gui.tfctrough.toggle_off").withStyle(ChatFormatting.RED);

            // Button positions are absolute, so leftPos/topPos are subtracted to match the
            // translated label space.
            int bx = this.pregnancyButton.getX() - this.leftPos;
            int by = this.pregnancyButton.getY() - this.topPos;
            int bw = this.pregnancyButton.getWidth();
            int bh = this.pregnancyButton.getHeight();

            // “小号字体”：用更小的缩放绘制，并居中对齐到按钮中央
            float toggleTextScale = 0.60F;
            guiGraphics.pose().pushPose();
            guiGraphics.pose().scale(toggleTextScale, toggleTextScale, 1.0F);
            int textW = this.font.width(state);
            float scaledW = textW * toggleTextScale;
            float scaledH = this.font.lineHeight * toggleTextScale;
            // Centres the text in GUI space, then divides by 0.6 to get scaled coordinates.
            // Example: bx 60, bw 26 and text width 10 (6 after scaling) give (60 + 13 - 3) / 0.6 =
            // 116.
            int drawX = (int) ((bx + bw / 2.0F - scaledW / 2.0F) / toggleTextScale);
            int drawY = (int) ((by + bh / 2.0F - scaledH / 2.0F) / toggleTextScale);
            guiGraphics.drawString(this.font, state, drawX, drawY, 0xFFFFFF, false);
            guiGraphics.pose().popPose();
        }

        // Same centring as the pregnancy toggle, applied to the right-aligned baby-care toggle.
        if (careBabiesEnabled && this.babyCareButton != null && this.babyCareButton.visible) {
            Component state = this.menu.isBabyCareEnabled()
                    ? Component.translatable("gui.tfctrough.toggle_on").withStyle(ChatFormatting.GREEN)
                    : Component.translatable("gui.tfctrough.toggle_off").withStyle(ChatFormatting.RED);

            int bx = this.babyCareButton.getX() - this.leftPos;
            int by = this.babyCareButton.getY() - this.topPos;
            int bw = this.babyCareButton.getWidth();
            int bh = this.babyCareButton.getHeight();

            // “小号字体”：用更小的缩放绘制，并居中对齐到按钮中央
            float toggleTextScale = 0.60F;
            guiGraphics.pose().pushPose();
            guiGraphics.pose().scale(toggleTextScale, toggleTextScale, 1.0F);

            int textW = this.font.width(state);
            float scaledW = textW * toggleTextScale;
            float scaledH = this.font.lineHeight * toggleTextScale;

            int drawX = (int) ((bx + bw / 2.0F - scaledW / 2.0F) / toggleTextScale);
            int drawY = (int) ((by + bh / 2.0F - scaledH / 2.0F) / toggleTextScale);
            guiGraphics.drawString(this.font, state, drawX, drawY, 0xFFFFFF, false);
            guiGraphics.pose().popPose();
        }
    }

    @Override
    public void containerTick() {
        super.containerTick();
        // feature flags 可能在 tick 中更新：同步按钮可见/可用状态
        int flags = this.menu.getFeatureFlags();
        boolean feedTimeEnabled = (flags & FeedingTroughAccess.FEATURE_TIME_MODE) != 0;
        boolean careBabiesEnabled = (flags & FeedingTroughAccess.FEATURE_BABY_CARE) != 0;
        boolean allowPregnancyEnabled = (flags & FeedingTroughAccess.FEATURE_PREGNANCY) != 0;

        if (this.timeModeButton != null) {
            this.timeModeButton.visible = feedTimeEnabled;
            this.timeModeButton.active = feedTimeEnabled;
        }
        if (this.pregnancyButton != null) {
            this.pregnancyButton.visible = allowPregnancyEnabled;
            this.pregnancyButton.active = allowPregnancyEnabled;
        }
        if (this.babyCareButton != null) {
            this.babyCareButton.visible = careBabiesEnabled;
            this.babyCareButton.active = careBabiesEnabled;
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A click on the bar starts a drag and returns true, so it does not also reach the slots
        // or widgets below. The reset makes the first value of the click always go out.
        if (isInBar(mouseX, mouseY)) {
            this.draggingLimit = true;
            this.lastSentLimit = Integer.MIN_VALUE;
            updateLimitFromMouse(mouseX);
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingLimit) {
            updateLimitFromMouse(mouseX);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Any release ends the drag, wherever the pointer is.
        this.draggingLimit = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    private boolean isInBar(double mouseX, double mouseY) {
        // Half-open bounds: x from barX up to, but not including, barX + 128.
        return mouseX >= this.barX && mouseX < this.barX + BAR_WIDTH
                && mouseY >= this.barY && mouseY < this.barY + BAR_HEIGHT;
    }

    private void updateLimitFromMouse(double mouseX) {
        int max = Math.max(1, this.menu.getMaxFeedLimit());
        // rel can go below 0 or above 1 while dragging outside the bar, and the clamp catches
        // that. Example: max 4 with the mouse at barX + 80 gives 0.625 * 4 = 2.5, which rounds to
        // 3.
        double rel = (mouseX - this.barX) / BAR_WIDTH;
        int newLimit = Mth.clamp((int) Math.round(rel * max), 0, max);
        sendFeedLimit(newLimit);
    }

    private void sendFeedLimit(int limit) {
        // Skips repeats so a drag only sends a click when the rounded value changes. The value is
        // recorded even when no game mode is available to send it.
        if (this.lastSentLimit == limit) return;
        this.lastSentLimit = limit;
        Minecraft mc = this.minecraft;
        if (mc != null && mc.gameMode != null) {
            // The limit itself is sent as the button id.
            mc.gameMode.handleInventoryButtonClick(this.menu.containerId, limit);
        }
    }

    private void sendCycleTimeMode() {
        Minecraft mc = this.minecraft;
        if (mc != null && mc.gameMode != null) {
            // Only the request is sent; the new mode shows up once the menu data updates.
            mc.gameMode.handleInventoryButtonClick(this.menu.containerId, TroughMenu.BUTTON_CYCLE_TIME_MODE);
        }
    }

    private void sendToggleBabyCare() {
        Minecraft mc = this.minecraft;
        if (mc != null && mc.gameMode != null) {
            mc.gameMode.handleInventoryButtonClick(this.menu.containerId, TroughMenu.BUTTON_TOGGLE_BABY_CARE);
        }
    }

    private void sendTogglePregnancy() {
        Minecraft mc = this.minecraft;
        if (mc != null && mc.gameMode != null) {
            mc.gameMode.handleInventoryButtonClick(this.menu.containerId, TroughMenu.BUTTON_TOGGLE_PREGNANCY);
        }
    }
}
