/*
 * Exercises the trough's client screen against the in-process server. Each test opens a trough by
 * placing and using it, renders the screen into a GuiGraphics that records the strings and
 * textured blits drawn, and clicks or drags at widget coordinates. The assertions check what is
 * drawn and also the server-side block entity, which the screen's input changes at once. A
 * server-side change reaches an open screen only after a tick. open overwrites troughPos, so
 * trough() refers to the most recently opened trough.
 */
package com.brararen.tfctrough;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brararen.tfctrough.client.screen.PotteryTroughScreen;
import com.brararen.tfctrough.client.screen.TroughScreen;
import com.brararen.tfctrough.client.widget.TroughCycleButton;
import com.brararen.tfctrough.registration.ModBlocks;
import com.brararen.tfctrough.registration.ModMenus;
import com.brararen.tfctrough.world.blockentity.FeedingTroughBlockEntity;
import com.brararen.tfctrough.world.inventory.TroughMenu;

import java.util.List;

import net.dries007.tfc.common.entities.livestock.TFCAnimalProperties.Age;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class TroughScreenTest extends WorldTestBase {
    private BlockPos troughPos;

    /**
     * Every trough goes to x 0, z 0, so a later call replaces the block an earlier one placed; the
     * cast fails the test if the current screen is not a TroughScreen.
     */
    private TroughScreen open(Block block) {
        troughPos = place(block, 0, 0);
        use(troughPos);
        tick(1);
        return (TroughScreen) Minecraft.getInstance().screen;
    }

    private FeedingTroughBlockEntity trough() {
        return (FeedingTroughBlockEntity) level.getBlockEntity(troughPos);
    }

    /**
     * Each call builds a fresh GuiGraphics, so its lists hold only what this one render drew.
     */
    private static GuiGraphics render(TroughScreen screen) {
        final GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return graphics;
    }

    /**
     * Matches the widget's label text exactly; orElseThrow fails the test when no child has that
     * label.
     */
    private static AbstractWidget widget(TroughScreen screen, String message) {
        return screen.children().stream().filter(w -> w.getMessage().getString().equals(message)).findFirst().orElseThrow();
    }

    private static void click(TroughScreen screen, AbstractWidget widget) {
        // Clicks one pixel inside the widget's top-left corner with button 0, the left mouse
        // button.
        screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    @Test
    void usingATroughOpensItsScreenWithLiveNumbers() {
        final TroughScreen screen = open(ModBlocks.FEEDING_TROUGH.get());
        assertSame(ModMenus.TROUGH_9.get(), screen.getMenu().getType());
        trough().setItem(0, new ItemStack(Items.WHEAT, 5));
        // Both adults eat wheat and stand beside the trough at 0, 0, so after 20 ticks the panel
        // shows two animals and two of eight fed.
        animal(Age.ADULT, 1.5, 1.5);
        animal(Age.ADULT, -0.5, 1.5);
        tick(20);
        final GuiGraphics graphics = render(screen);
        assertTrue(graphics.strings.containsAll(List.of("Feeding Trough", "Animals: 2", "Limit: 8", "Max: 8", "Fed today: 2/8")), graphics.strings::toString);
        assertTrue(graphics.blits.stream().anyMatch(b -> b.texture().getPath().equals("textures/gui/trough_container_9.png")));
        assertTrue(graphics.blits.stream().anyMatch(b -> b.texture().getPath().equals("textures/gui/trough_control_panel.png")));

        // The metal trough also gets the 9-slot menu, while three wooden troughs in a row at z 3
        // merge, so using the left one opens the 27-slot menu.
        assertSame(ModMenus.TROUGH_9.get(), open(ModBlocks.METAL_FEEDING_TROUGH.get()).getMenu().getType());
        for (int x = 0; x < 3; x++) {
            place(ModBlocks.FEEDING_TROUGH.get(), x, 3);
        }
        use(new BlockPos(0, 1, 3));
        assertSame(ModMenus.TROUGH_27.get(), ((TroughScreen) Minecraft.getInstance().screen).getMenu().getType());
        assertInstanceOf(PotteryTroughScreen.class, open(ModBlocks.POTTERY_FEEDING_TROUGH.get()));
    }

    @Test
    void sliderSetsTheFeedLimitOnTheServer() {
        final TroughScreen screen = open(ModBlocks.FEEDING_TROUGH.get());
        final GuiGraphics.Blit bar = render(screen).blits.stream()
                .filter(b -> b.texture().getPath().equals("textures/gui/trough_slider_bar_bg.png")).findFirst().orElseThrow();
        // A click at half the bar's width sets the limit to 4 of the wood trough's max 8, read
        // straight from the server-side block entity without a tick.
        screen.mouseClicked(bar.x() + bar.width() / 2.0, bar.y() + 2, 0);
        assertEquals(4, trough().getFeedLimit());
        // Dragging to the bar's right end and then releasing gives the max, 8.
        screen.mouseDragged(bar.x() + bar.width(), bar.y() + 2, 0, 10, 0);
        screen.mouseReleased(bar.x() + bar.width(), bar.y() + 2, 0);
        assertEquals(8, trough().getFeedLimit());
    }

    @Test
    void buttonsFollowTheTroughsFeatures() {
        TroughScreen screen = open(ModBlocks.FEEDING_TROUGH.get());
        // The first TroughCycleButton is the time mode; it starts at Always, id 0, and three
        // clicks go Day, Night and back to Always.
        final AbstractWidget timeMode = screen.children().stream().filter(TroughCycleButton.class::isInstance).findFirst().orElseThrow();
        assertTrue(render(screen).strings.contains("Always"));
        for (String expected : List.of("Day", "Night", "Always")) {
            click(screen, timeMode);
            assertTrue(render(screen).strings.contains(expected), expected);
        }
        assertEquals(0, trough().getTimeModeId());
        click(screen, widget(screen, "Feed babies"));
        assertTrue(trough().isBabyCareEnabled());
        assertTrue(render(screen).strings.contains("On"));
        final AbstractWidget pregnancy = widget(screen, "Allow pregnancy");
        // The wood trough hides the pregnancy button. Clicking where it sits changes nothing, and
        // the menu refuses the toggle when asked directly, so pregnancy stays allowed.
        assertFalse(pregnancy.visible);
        click(screen, pregnancy);
        assertFalse(((TroughMenu) player.containerMenu).clickMenuButton(player, TroughMenu.BUTTON_TOGGLE_PREGNANCY));
        assertTrue(trough().isPregnancyAllowed());

        screen = open(ModBlocks.METAL_FEEDING_TROUGH.get());
        assertTrue(screen.children().stream().allMatch(w -> w.visible));
        click(screen, widget(screen, "Allow pregnancy"));
        // Here the first child is the time-mode button: one click moves the id from 0 to 1.
        click(screen, screen.children().get(0));
        assertFalse(trough().isPregnancyAllowed());
        assertEquals(1, trough().getTimeModeId());

        screen = open(ModBlocks.POTTERY_FEEDING_TROUGH.get());
        assertTrue(screen.children().stream().noneMatch(w -> w.visible));
    }

    @Test
    void openScreenFollowsServerChangesAfterATick() {
        final TroughScreen screen = open(ModBlocks.METAL_FEEDING_TROUGH.get());
        // These setters change only the server's block entity, so the open screen still shows the
        // metal trough's starting limit of 16 until one tick has passed.
        trough().setFeedLimit(5);
        trough().setBabyCareEnabled(true);
        assertTrue(render(screen).strings.contains("Limit: 16"));
        tick(1);
        final List<String> strings = render(screen).strings;
        assertTrue(strings.containsAll(List.of("Limit: 5", "On")), strings::toString);
        assertTrue(screen.getMenu().isBabyCareEnabled());
    }
}
