/*
 * Presents three containers as one inventory, with slots numbered across the first, then the
 * second, then the third. Calls that take a slot find the owning container with containerForSlot,
 * convert the index with localSlot, and forward the call. Calls on the whole inventory go to all
 * three in order. isEmpty and stillValid are true only when all three agree. The part sizes are
 * read once, in the constructor.
 */
package com.brararen.tfctrough.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Virtual Container that aggregates three underlying Containers into one linear slot index space.
 */
public final class JoinedTroughContainer implements Container {

    private final Container first;
    private final Container second;
    private final Container third;

    /**
     * Sizes are cached here, so the slot offsets below use the sizes the parts had at
     * construction, not their live sizes.
     */
    private final int firstSize;
    private final int secondSize;
    private final int thirdSize;

    public JoinedTroughContainer(Container first, Container second, Container third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstSize = first.getContainerSize();
        this.secondSize = second.getContainerSize();
        this.thirdSize = third.getContainerSize();
    }

    @Override
    public int getContainerSize() {
        return firstSize + secondSize + thirdSize;
    }

    @Override
    public boolean isEmpty() {
        return first.isEmpty() && second.isEmpty() && third.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        // Example with sizes 9, 9, 9: slot 12 resolves to second, local slot 12 - 9 = 3.
        Container target = containerForSlot(slot);
        int localSlot = localSlot(slot, target);
        return target.getItem(localSlot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        Container target = containerForSlot(slot);
        int localSlot = localSlot(slot, target);
        return target.removeItem(localSlot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        Container target = containerForSlot(slot);
        int localSlot = localSlot(slot, target);
        return target.removeItemNoUpdate(localSlot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        Container target = containerForSlot(slot);
        int localSlot = localSlot(slot, target);
        target.setItem(localSlot, stack);
    }

    /**
     * Notifies every part, since the caller does not say which slot changed.
     */
    @Override
    public void setChanged() {
        first.setChanged();
        second.setChanged();
        third.setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return first.stillValid(player) && second.stillValid(player) && third.stillValid(player);
    }

    @Override
    public void startOpen(Player player) {
        first.startOpen(player);
        second.startOpen(player);
        third.startOpen(player);
    }

    @Override
    public void stopOpen(Player player) {
        first.stopOpen(player);
        second.stopOpen(player);
        third.stopOpen(player);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        Container target = containerForSlot(slot);
        int localSlot = localSlot(slot, target);
        return target.canPlaceItem(localSlot, stack);
    }

    @Override
    public void clearContent() {
        first.clearContent();
        second.clearContent();
        third.clearContent();
    }

    /**
     * Compares the slot against running size totals. A negative slot goes to first unchanged, and
     * any slot at or past firstSize + secondSize goes to third.
     */
    private Container containerForSlot(int slot) {
        if (slot < 0) {
            return first;
        }
        if (slot < firstSize) {
            return first;
        }
        if (slot < firstSize + secondSize) {
            return second;
        }
        return third;
    }

    /**
     * Target is matched by reference, so the mapping holds only when the three containers are
     * distinct objects. Example with sizes 9, 9, 9: slot 20 in third becomes 20 - 9 - 9 = 2.
     */
    private int localSlot(int slot, Container target) {
        if (target == first) {
            return slot;
        }
        if (target == second) {
            return slot - firstSize;
        }
        return slot - firstSize - secondSize;
    }
}
