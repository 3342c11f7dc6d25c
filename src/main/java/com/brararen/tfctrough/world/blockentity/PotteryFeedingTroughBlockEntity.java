/*
 * A pottery feeding trough that feeds with the pottery config but offers no options. Its feature
 * flags are 0 and the setters for time mode, baby care and pregnancy do nothing, so those settings
 * keep the base defaults unless NBT loads other values. setFeedLimit is not overridden. Its menu
 * always wraps this one trough as both slots and settings.
 */
package com.brararen.tfctrough.world.blockentity;

import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.registration.ModBlockEntities;
import com.brararen.tfctrough.registration.ModMenus;
import com.brararen.tfctrough.world.inventory.PotteryTroughMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Pottery trough: small, never merged, and without options; the settings keep the interface's defaults.
 */
public class PotteryFeedingTroughBlockEntity extends FeedingTroughBlockEntity {
    public PotteryFeedingTroughBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.POTTERY_FEEDING_TROUGH.get(), pos, state);
    }

    @Override
    protected TfcTroughConfig.BaseTroughConfig config() {
        return TfcTroughConfig.POTTERY_TROUGH;
    }

    @Override
    public int getFeatureFlags() {
        return 0;
    }

    @Override
    public void cycleTimeMode() {
    }

    @Override
    public void setBabyCareEnabled(boolean enabled) {
    }

    @Override
    public void setPregnancyAllowed(boolean allowed) {
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Skips controller() and feedContainer(), since a pottery trough is never part of a
        // triplet.
        return new PotteryTroughMenu(ModMenus.POTTERY_TROUGH.get(), containerId, playerInventory, this, this);
    }
}
