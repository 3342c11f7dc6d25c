/*
 * Describes a trough block item in its tooltip: a gray line with the feeding range, a gray line
 * with the max feed limit, and a dark gray merge hint when supportsMerge is set. Both values come
 * from suppliers that are queried each time the tooltip is built.
 */
package com.brararen.tfctrough.world.item;

import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

public class TroughBlockItem extends BlockItem {
    /**
     * The suppliers are read on every hover rather than at construction, so the tooltip follows
     * whatever value they return at that moment.
     */
    private final Supplier<String> feedingRange;
    private final IntSupplier maxFeedLimit;
    private final boolean supportsMerge;

    public TroughBlockItem(Block block, Item.Properties properties, Supplier<String> feedingRange, IntSupplier maxFeedLimit, boolean supportsMerge) {
        super(block, properties);
        this.feedingRange = feedingRange;
        this.maxFeedLimit = maxFeedLimit;
        this.supportsMerge = supportsMerge;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The supplied value fills the argument slot of the translation key's text.
        tooltip.add(Component.translatable("tooltip.tfctrough.range", feedingRange.get()).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.tfctrough.limit", maxFeedLimit.getAsInt()).withStyle(ChatFormatting.GRAY));
        // Fixed per item instance at construction, unlike the two supplied values.
        if (supportsMerge) {
            tooltip.add(Component.translatable("tooltip.tfctrough.merge_hint").withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
