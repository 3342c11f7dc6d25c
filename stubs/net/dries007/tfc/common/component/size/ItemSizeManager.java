// Plain stand-in for TFC's ItemSizeManager, so the mod runs without TFC. No item-size data is loaded here, so every
// item has the default weight, MEDIUM.
package net.dries007.tfc.common.component.size;

import net.minecraft.world.item.ItemStack;

public final class ItemSizeManager {
    private static final IItemSize DEFAULT = stack -> Weight.MEDIUM;

    private ItemSizeManager() {
    }

    public static IItemSize get(ItemStack stack) {
        return DEFAULT;
    }
}
