// Plain stand-in for TFC's IItemSize, so the mod runs without TFC.
package net.dries007.tfc.common.component.size;

import net.minecraft.world.item.ItemStack;

public interface IItemSize {
    Weight getWeight(ItemStack stack);
}
