// Plain stand-in for Minecraft's Player, so the mod runs without the game. One object serves the server and the client
// side, as in single player; useItemOn and interactOn do what the host does when the player clicks a block or an entity.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private boolean creative;
    private int nextContainerId;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // The off hand always gives EMPTY here, unlike Minecraft, which returns the off-hand slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : ItemStack.EMPTY;
    }

    public void openMenu(MenuProvider provider) {
        final AbstractContainerMenu menu = provider.createMenu(++nextContainerId, inventory, this);
        if (menu == null) {
            return;
        }
        containerMenu = menu;
        if (FMLEnvironment.dist == Dist.CLIENT) {
            final Minecraft minecraft = Minecraft.getInstance();
            minecraft.player = this;
            menu.setClientCopy(MenuScreens.create(menu.getType(), minecraft, menu.containerId, provider.getDisplayName()));
        }
        menu.broadcastChanges();
    }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        // The event is posted but its cancellation is ignored, and the held item is never tried on
        // the target as Minecraft does.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        return target.interact(this, hand);
    }

    public void useItemOn(InteractionHand hand, BlockHitResult hit) {
        final BlockState state = level().getBlockState(hit.getBlockPos());
        final ItemInteractionResult result = state.useItemOn(getItemInHand(hand), level(), this, hand, hit);
        if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
            state.useWithoutItem(level(), this, hit);
        }
    }
}
