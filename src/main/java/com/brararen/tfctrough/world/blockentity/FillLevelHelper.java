/*
 * Turns the contents of a run of slots into a fill level from 0 to 9 by summing how full each slot
 * is.
 */
package com.brararen.tfctrough.world.blockentity;

import java.util.function.IntFunction;

import net.dries007.tfc.common.component.size.ItemSizeManager;
import net.dries007.tfc.common.component.size.Weight;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

final class FillLevelHelper {
    private FillLevelHelper() {
    }

    static int computeFillLevel(IntFunction<ItemStack> getStack, int slotCount) {
        if (slotCount <= 0) {
            return 0;
        }
        double totalUsed = 0.0D;
        for (int slot = 0; slot < slotCount; slot++) {
            final ItemStack stack = getStack.apply(slot);
            if (!stack.isEmpty()) {
                totalUsed += computeUsedUnits(stack);
            }
        }
        if (totalUsed <= 0.0D) {
            return 0;
        }
        final double fillRatio = totalUsed / slotCount;
        // With 4 slots and one stack of 32 out of 64, the ratio is 0.5 / 4 = 0.125, times 9 is
        // 1.125, rounded up to 2; the ceiling keeps any content at 1 or more and the clamp caps it
        // at 9.
        final int level = (int) Math.ceil(fillRatio * 9.0D);
        return Mth.clamp(level, 1, 9);
    }

    // Fraction of a slot this stack occupies, using the smaller of the item's and TFC's weight stack limit
    private static double computeUsedUnits(ItemStack stack) {
        // Limits below 1 are raised to 1 so the division never divides by zero, and a failed
        // weight lookup leaves the item's own limit.
        int effectiveMax = Math.max(1, stack.getMaxStackSize());
        try {
            Weight weight = ItemSizeManager.get(stack).getWeight(stack);
            if (weight != null) {
                effectiveMax = Math.min(effectiveMax, Math.max(1, weight.stackSize));
            }
        } catch (Exception ignored) {
        }
        return (double) stack.getCount() / effectiveMax;
    }
}
