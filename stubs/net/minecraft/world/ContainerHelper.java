// Plain stand-in for Minecraft's ContainerHelper, so the mod runs without the game: items saved by slot under "Items".
package net.minecraft.world;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        final CompoundTag saved = new CompoundTag();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).isEmpty()) {
                saved.put(Integer.toString(slot), items.get(slot).save(registries));
            }
        }
        tag.put("Items", saved);
        return tag;
    }

    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        final CompoundTag saved = tag.getCompound("Items");
        for (int slot = 0; slot < items.size(); slot++) {
            // Every slot is set here, listed or not; Minecraft sets only the slots found in the
            // tag.
            items.set(slot, ItemStack.parseOptional(registries, saved.getCompound(Integer.toString(slot))));
        }
    }
}
