/*
 * Lays out the trough slots first, then 27 main-inventory slots and 9 hotbar slots, and registers
 * eight synced ints through ContainerData. The short constructor backs the menu with an empty
 * SimpleContainer, a blank SimpleContainerData and no access object. The full constructor takes
 * the real container, access and data. Button clicks act only when an access object is present:
 * ids 200 to 202 are toggles, and any other id from 0 to the max sets the feed limit. Shift-click
 * moves stacks between the trough range and the player range. startOpen in the constructor is
 * matched by stopOpen in removed.
 */
package com.brararen.tfctrough.world.inventory;

import com.brararen.tfctrough.world.blockentity.FeedingTroughAccess;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Container menu for trough blocks.
 */
public class TroughMenu extends AbstractContainerMenu {
    /**
     * Indices into data. They must match the cases in TroughMenuData.get and stay below
     * DATA_COUNT.
     */
    public static final int DATA_ANIMAL_COUNT = 0;
    public static final int DATA_FEED_LIMIT = 1;
    public static final int DATA_MAX_FEED_LIMIT = 2;
    public static final int DATA_FEED_USED_TODAY = 3;
    public static final int DATA_FEATURE_FLAGS = 4;
    public static final int DATA_TIME_MODE = 5;
    public static final int DATA_BABY_CARE = 6;
    public static final int DATA_ALLOW_PREGNANCY = 7;

    /**
     * Size of both the blank SimpleContainerData and TroughMenuData, so both sides agree on slot
     * count.
     */
    public static final int DATA_COUNT = 8;

    // Special menu-button ids (feedLimit uses buttonId == value).
    public static final int BUTTON_CYCLE_TIME_MODE = 200;
    /**
     * Feed-limit ids run from 0 to the max and are checked after these, so a limit of 200 or more
     * could never be chosen by button.
     */
    public static final int BUTTON_TOGGLE_BABY_CARE = 201;
    public static final int BUTTON_TOGGLE_PREGNANCY = 202;

    /**
     * Pixels added to the player inventory's y position to leave room for the panel.
     */
    private static final int CONTROL_PANEL_HEIGHT = 49;

    /**
     * Returned by getRows no matter how many trough slots exist.
     */
    private static final int GUI_TROUGH_ROWS = 3;

    /**
     * Its slots come first in the menu, so menu indices below troughSlotCount are trough slots;
     * quickMoveStack relies on this.
     */
    private final Container troughContainer;
    private final int troughSlotCount;
    private final ContainerData data;

    @Nullable
    private final FeedingTroughAccess troughAccess;

    /**
     * With null access, clickMenuButton rejects every button. The data values arrive only through
     * data-slot sync.
     */
    public TroughMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, int troughSlotCount) {
        this(menuType, containerId, playerInventory, new SimpleContainer(troughSlotCount), null, new SimpleContainerData(DATA_COUNT), troughSlotCount);
    }

    public TroughMenu(MenuType<?> menuType, int containerId, Inventory playerInventory,
                      Container troughContainer, @Nullable FeedingTroughAccess troughAccess,
                      ContainerData data, int troughSlotCount) {
        super(menuType, containerId);
        this.troughContainer = troughContainer;
        this.troughSlotCount = troughSlotCount;
        this.troughAccess = troughAccess;
        this.data = data;

        // AbstractContainerMenu.checkContainerSize throws when the container has fewer slots than
        // troughSlotCount.
        checkContainerSize(troughContainer, troughSlotCount);
        // Paired with stopOpen in removed.
        troughContainer.startOpen(playerInventory.player);

        // Trough slots
        if (troughSlotCount == 9) {
            // 3x3 layout
            int startX = 62;
            // The grid spans x 62 to 98 and y 19 to 55; for example, slot 4 (row 1, col 1) sits at
            // (80, 37).
            int startY = 19;

            int index = 0;
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    // Copied into a per-iteration local so each anonymous slot captures its own
                    // index.
                    int slotIndex = index++;
                    addSlot(new Slot(troughContainer, slotIndex, startX + col * 18, startY + row * 18) {
                        @Override
                        public boolean mayPlace(ItemStack stack) {
                            // A plain Slot accepts any item, so placement is deferred to the
                            // container's canPlaceItem rules.
                            return troughContainer.canPlaceItem(slotIndex, stack);
                        }
                    });
                }
            }
        } else {
            // 9 columns for larger troughs
            int rows = Math.max(1, (int) Math.ceil(troughSlotCount / 9.0));
            // rows is ceil(count / 9), at least 1. For example, 20 slots give 3 rows, and the
            // break stops the last row after 2 slots; a count of 0 gives one row with no slots.
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < 9; col++) {
                    int index = col + row * 9;
                    if (index >= troughSlotCount) {
                        break;
                    }
                    int x = 8 + col * 18;
                    int y = 18 + row * 18;
                    addSlot(new Slot(troughContainer, index, x, y) {
                        @Override
                        public boolean mayPlace(ItemStack stack) {
                            return troughContainer.canPlaceItem(index, stack);
                        }
                    });
                }
            }
        }

        // Player inventory
        int playerInvY = 103 - 18; // keep vanilla style below trough area
        // Shift downward to make room for the client-only control panel that is visually "inserted"
        // between the trough slots and the player inventory.
        playerInvY += CONTROL_PANEL_HEIGHT;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 are the main grid; 0 to 8 are the hotbar, added
                // below.
                int index = col + row * 9 + 9;
                int x = 8 + col * 18;
                // playerInvY is 85 + 49 = 134, so the rows sit at 134, 152 and 170.
                int y = playerInvY + row * 18;
                addSlot(new Slot(playerInventory, index, x, y));
            }
        }

        // Hotbar
        for (int col = 0; col < 9; col++) {
            int x = 8 + col * 18;
            // 134 + 58 = 192, which leaves a 4-pixel gap below the last inventory row, which ends
            // at 188.
            int y = playerInvY + 58;
            addSlot(new Slot(playerInventory, col, x, y));
        }

        // Registers each index of data as a data slot so its value is synced to the viewing
        // player.
        addDataSlots(data);
    }

    public int getRows() {
        return GUI_TROUGH_ROWS;
    }

    public int getTroughSlotCount() {
        return troughSlotCount;
    }

    // ===== ContainerData accessors =====

    public int getAnimalCount() {
        return data.get(DATA_ANIMAL_COUNT);
    }

    public int getFeedLimit() {
        return data.get(DATA_FEED_LIMIT);
    }

    public int getMaxFeedLimit() {
        return data.get(DATA_MAX_FEED_LIMIT);
    }

    public int getFeedUsedToday() {
        return data.get(DATA_FEED_USED_TODAY);
    }

    public int getFeatureFlags() {
        return data.get(DATA_FEATURE_FLAGS);
    }

    public int getTimeModeId() {
        return data.get(DATA_TIME_MODE);
    }

    public boolean isBabyCareEnabled() {
        // Any nonzero value reads as true, matching the 1/0 encoding in TroughMenuData.
        return data.get(DATA_BABY_CARE) != 0;
    }

    public boolean isPregnancyAllowed() {
        return data.get(DATA_ALLOW_PREGNANCY) != 0;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.troughContainer.stillValid(player);
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        FeedingTroughAccess access = this.troughAccess;
        // No access object, as with the short constructor, means no button changes anything.
        if (access == null) {
            return false;
        }

        if (buttonId == BUTTON_CYCLE_TIME_MODE) {
            access.cycleTimeMode();
            return true;
        }
        if (buttonId == BUTTON_TOGGLE_BABY_CARE) {
            access.setBabyCareEnabled(!access.isBabyCareEnabled());
            return true;
        }
        if (buttonId == BUTTON_TOGGLE_PREGNANCY) {
            // Only allowed when the pregnancy feature flag (bit 4) is set.
            if ((access.getFeatureFlags() & FeedingTroughAccess.FEATURE_PREGNANCY) == 0) {
                return false;
            }
            access.setPregnancyAllowed(!access.isPregnancyAllowed());
            return true;
        }

        // Feed limit buttons: IDs 0..maxFeedLimit
        int max = access.getMaxFeedLimit();
        if (buttonId >= 0 && buttonId <= max) {
            access.setFeedLimit(buttonId);
            return true;
        }
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack copied = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            copied = stack.copy();

            if (index < this.troughSlotCount) {
                // A trough stack goes to the player slots, filled from the hotbar end backwards.
                if (!this.moveItemStackTo(stack, this.troughSlotCount, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // A player stack goes into trough slots in order. Empty trough slots are used only
                // when their mayPlace allows it.
                if (!this.moveItemStackTo(stack, 0, this.troughSlotCount, false)) {
                    return ItemStack.EMPTY;
                }
            }

            // moveItemStackTo shrank stack in place; clear the slot if all of it moved, else mark
            // the slot changed.
            if (stack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }

        // Returns a copy of the stack as it was before the move, or EMPTY when nothing could be
        // moved.
        return copied;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Balances the startOpen call made in the constructor.
        this.troughContainer.stopOpen(player);
    }
}
