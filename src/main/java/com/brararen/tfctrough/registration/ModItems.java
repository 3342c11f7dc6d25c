/*
 * Registers the wood and metal trough items and the poop block item under tfctrough. Each trough
 * item gets two suppliers that read the config every time they are called: one gives the scan size
 * as text after centeredRangeSize rounding, and one gives the current max feed budget.
 */
package com.brararen.tfctrough.registration;

import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.world.item.TroughBlockItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    private ModItems() {
    }

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("tfctrough");

    /**
     * Both mod-namespace troughs pass true as the last argument, while the pottery trough in
     * ModTfcItems passes false.
     */
    public static final DeferredItem<BlockItem> FEEDING_TROUGH = ITEMS.register("feeding_trough",
            () -> new TroughBlockItem(ModBlocks.FEEDING_TROUGH.get(), new Item.Properties(),
                    () -> TfcTroughConfig.centeredRangeSize(TfcTroughConfig.WOOD_TROUGH.rangeX.get())
                            + "x" + TfcTroughConfig.centeredRangeSize(TfcTroughConfig.WOOD_TROUGH.rangeY.get())
                            + "x" + TfcTroughConfig.centeredRangeSize(TfcTroughConfig.WOOD_TROUGH.rangeZ.get()),
                    () -> TfcTroughConfig.WOOD_TROUGH.maxFeedLimit.get(),
                    true));

    public static final DeferredItem<BlockItem> METAL_FEEDING_TROUGH = ITEMS.register("metal_feeding_trough",
            () -> new TroughBlockItem(ModBlocks.METAL_FEEDING_TROUGH.get(), new Item.Properties(),
                    () -> TfcTroughConfig.centeredRangeSize(TfcTroughConfig.METAL_TROUGH.rangeX.get())
                            + "x" + TfcTroughConfig.centeredRangeSize(TfcTroughConfig.METAL_TROUGH.rangeY.get())
                            + "x" + TfcTroughConfig.centeredRangeSize(TfcTroughConfig.METAL_TROUGH.rangeZ.get()),
                    () -> TfcTroughConfig.METAL_TROUGH.maxFeedLimit.get(),
                    true));

    /**
     * Poop needs no custom behaviour, so a plain block item is built from the block holder.
     */
    public static final DeferredItem<BlockItem> POOP = ITEMS.registerSimpleBlockItem("poop", ModBlocks.POOP);
}
