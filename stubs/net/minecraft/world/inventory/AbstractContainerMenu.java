// Plain stand-in for Minecraft's AbstractContainerMenu, so the mod runs without the game. broadcastChanges copies
// items and data to the client copy of the menu directly; there is no network.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    @Nullable
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    @Nullable
    private AbstractContainerMenu clientCopy;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected static void checkContainerSize(Container container, int minSize) {
        if (container.getContainerSize() < minSize) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + minSize);
        }
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData containerData) {
        data.add(containerData);
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    public boolean clickMenuButton(Player player, int buttonId) {
        return false;
    }

    /**
     * Empty here; Minecraft's menu gives the carried stack back to the player.
     */
    public void removed(Player player) {
    }

    public void setClientCopy(AbstractContainerMenu clientCopy) {
        this.clientCopy = clientCopy;
    }

    public void broadcastChanges() {
        if (clientCopy == null) {
            return;
        }
        for (int i = 0; i < slots.size(); i++) {
            final ItemStack item = slots.get(i).getItem();
            if (!ItemStack.matches(item, clientCopy.slots.get(i).getItem())) {
                clientCopy.slots.get(i).set(item.copy());
            }
        }
        for (int i = 0; i < data.size(); i++) {
            for (int index = 0; index < data.get(i).getCount(); index++) {
                clientCopy.data.get(i).set(index, data.get(i).get(index));
            }
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        // First pass tops up stacks of the same item, the second fills empty slots.
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                final Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                final ItemStack there = slot.getItem();
                final int limit = slot.getMaxStackSize(stack);
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there) && there.getCount() < limit) {
                    final int count = Math.min(stack.getCount(), limit - there.getCount());
                    there.grow(count);
                    stack.shrink(count);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && there.isEmpty() && slot.mayPlace(stack)) {
                    // This keeps filling further empty slots, whereas Minecraft's version stops
                    // after the first empty slot it fills.
                    slot.set(stack.split(Math.min(stack.getCount(), limit)));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
