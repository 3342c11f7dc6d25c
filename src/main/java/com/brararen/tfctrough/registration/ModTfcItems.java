/*
 * Registers the pottery trough items in the tfc namespace under ceramic/ paths, using a register
 * separate from the mod's own item register. The unfired form is a plain block item. The fired
 * form is a TroughBlockItem with config-driven scan size and budget text.
 */
package com.brararen.tfctrough.registration;

import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.world.item.TroughBlockItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModTfcItems {

    private ModTfcItems() {
    }

    // TFC items are registered under the TFC namespace.
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("tfc");

    public static final DeferredItem<BlockItem> UNFIRED_POTTERY_FEEDING_TROUGH =
            ITEMS.register("ceramic/unfired_pottery_feeding_trough",
                    () -> new BlockItem(ModBlocks.UNFIRED_POTTERY_FEEDING_TROUGH.get(), new Item.Properties()));

    /**
     * Unlike the wood and metal troughs, this item passes false as the last argument.
     */
    public static final DeferredItem<BlockItem> POTTERY_FEEDING_TROUGH =
            ITEMS.register("ceramic/pottery_feeding_trough",
                    () -> new TroughBlockItem(ModBlocks.POTTERY_FEEDING_TROUGH.get(), new Item.Properties(),
                    () -> TfcTroughConfig.centeredRangeSize(TfcTroughConfig.POTTERY_TROUGH.rangeX.get())
                        + "x" + TfcTroughConfig.centeredRangeSize(TfcTroughConfig.POTTERY_TROUGH.rangeY.get())
                        + "x" + TfcTroughConfig.centeredRangeSize(TfcTroughConfig.POTTERY_TROUGH.rangeZ.get()),
                    () -> TfcTroughConfig.POTTERY_TROUGH.maxFeedLimit.get(),
                    false));
}
