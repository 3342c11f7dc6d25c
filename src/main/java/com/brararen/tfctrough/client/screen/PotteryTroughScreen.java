package com.brararen.tfctrough.client.screen;

import com.brararen.tfctrough.world.inventory.PotteryTroughMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The pottery trough's screen; its menu reports no feature flags, so no option buttons show.
 */
public class PotteryTroughScreen extends TroughScreen {
    /**
     * Only narrows the menu type to PotteryTroughMenu; all drawing comes from TroughScreen.
     */
    public PotteryTroughScreen(PotteryTroughMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }
}
