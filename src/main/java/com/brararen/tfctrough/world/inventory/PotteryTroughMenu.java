/*
 * A trough menu fixed at nine trough slots. The three-argument constructor builds it without a
 * trough; the five-argument one wires the given container and settings access, plus a
 * TroughMenuData built from that access.
 */
package com.brararen.tfctrough.world.inventory;

import com.brararen.tfctrough.world.blockentity.FeedingTroughAccess;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

/**
 * The pottery trough's 9-slot menu.
 */
public class PotteryTroughMenu extends TroughMenu {
    public PotteryTroughMenu(MenuType<?> menuType, int containerId, Inventory playerInventory) {
        super(menuType, containerId, playerInventory, 9);
    }

    public PotteryTroughMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, Container troughContainer, FeedingTroughAccess troughAccess) {
        super(menuType, containerId, playerInventory, troughContainer, troughAccess, new TroughMenuData(troughAccess), 9);
    }
}
