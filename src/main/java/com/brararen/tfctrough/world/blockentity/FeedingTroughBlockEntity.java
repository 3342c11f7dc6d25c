/*
 * Holds a trough's nine item slots and feeding settings, and every 20 server ticks feeds hungry,
 * living TFC animals inside a box around the block whose size comes from the config. The PART
 * state sets each block's role: LEFT and RIGHT skip feeding, and a MIDDLE that has trough
 * neighbours on both sides feeds from all 27 joined slots and shows them. A menu opened on an end
 * part is built around the MIDDLE's settings. A counter that resets with each calendar day caps
 * meals at feedLimit. Every counted inventory change rewrites the block's FILL state. Items and
 * settings go to NBT; trackedAnimals and tickCounter are not saved.
 */
package com.brararen.tfctrough.world.blockentity;

import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.registration.ModBlockEntities;
import com.brararen.tfctrough.registration.ModMenus;
import com.brararen.tfctrough.world.block.FeedingTroughBlock;
import com.brararen.tfctrough.world.block.TroughPart;
import com.brararen.tfctrough.world.inventory.JoinedTroughContainer;
import com.brararen.tfctrough.world.inventory.TroughMenu;
import com.brararen.tfctrough.world.inventory.TroughMenuData;
import com.brararen.tfctrough.world.poop.PoopEventHandler;

import java.util.List;

import net.dries007.tfc.common.entities.livestock.TFCAnimalProperties;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.ICalendar;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Wood trough: a 9-slot inventory that feeds hungry TFC animals around it once a second, within a daily budget. In a
 * merged triplet the MIDDLE block feeds from all three inventories and holds the settings.
 */
public class FeedingTroughBlockEntity extends BlockEntity implements Container, MenuProvider, FeedingTroughAccess {
    /**
     * Slots in one block; a triplet joins three of them into 27.
     */
    public static final int SLOT_COUNT = 9;
    /**
     * Calls to serverTick between feeding passes; at the normal 20 ticks a second this is one pass
     * per second.
     */
    private static final int TICKS_PER_FEEDING = 20;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    /**
     * Set from getMaxFeedLimit() when the entity is built, and clamped to 0..max by setFeedLimit.
     */
    private int feedLimit;
    private int feedUsedToday;
    /**
     * The calendar day that feedUsedToday counts for; serverTick resets the counter when the
     * calendar reports another day.
     */
    private long feedDay = -1;
    private FeedingTimeMode timeMode = FeedingTimeMode.ALWAYS;
    private boolean babyCare;
    private boolean pregnancyAllowed = true;
    /**
     * Live TFC animals found in range on the last pass of this block, reported through
     * getTrackedAnimalCount.
     */
    private int trackedAnimals;
    /**
     * Not saved, so after a reload the count starts again from 0.
     */
    private int tickCounter;

    public FeedingTroughBlockEntity(BlockPos pos, BlockState state) {
        this(ModBlockEntities.FEEDING_TROUGH.get(), pos, state);
    }

    protected FeedingTroughBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // Reads the block state given to the constructor, so a block entity built on a merged part
        // starts with the large limit.
        this.feedLimit = getMaxFeedLimit();
    }

    protected TfcTroughConfig.BaseTroughConfig config() {
        return TfcTroughConfig.WOOD_TROUGH;
    }

    protected int largeMaxFeedLimit() {
        return TfcTroughConfig.WOOD_TROUGH.largeMaxFeedLimit.get();
    }

    public void serverTick() {
        // The pre-increment lets the pass run on the 20th call: the counter goes from 19 to 20,
        // which is not below 20, and is then reset to 0.
        if (!(level instanceof ServerLevel serverLevel) || ++tickCounter < TICKS_PER_FEEDING) {
            return;
        }
        tickCounter = 0;
        final TroughPart part = getBlockState().getValue(FeedingTroughBlock.PART);
        // End parts return before counting animals, so their trackedAnimals keeps its last value
        // while the MIDDLE feeds for the triplet.
        if (part == TroughPart.LEFT || part == TroughPart.RIGHT) {
            return;
        }
        final ICalendar calendar = Calendars.get(level);
        // Any day different from the stored one resets the budget, whether the day moved forward
        // or back.
        if (calendar.getTotalCalendarDays() != feedDay) {
            feedDay = calendar.getTotalCalendarDays();
            feedUsedToday = 0;
        }
        final TfcTroughConfig.BaseTroughConfig config = config();
        // inflate widens the one-block box on both sides of each axis by the amount
        // centeredInflate derives from the configured range.
        final AABB box = new AABB(worldPosition).inflate(TfcTroughConfig.centeredInflate(config.rangeX.get()),
                TfcTroughConfig.centeredInflate(config.rangeY.get()), TfcTroughConfig.centeredInflate(config.rangeZ.get()));
        final List<LivingEntity> animals = level.getEntitiesOfClass(LivingEntity.class, box,
                entity -> entity instanceof TFCAnimalProperties && entity.isAlive());
        // The count is taken before the rate and time checks, so it stays current even while
        // feeding is paused.
        trackedAnimals = animals.size();

        final int rate = config.feedRatePerSecond.get();
        // A rate of 0 turns feeding off; timeMode can also block feeding at the current calendar
        // time.
        if (rate == 0 || !timeMode.allows(calendar)) {
            return;
        }
        final Container food = feedContainer();
        int fed = 0;
        for (LivingEntity entity : animals) {
            // There are two caps. Example: with rate 2, feedLimit 8 and 7 used, one animal eats,
            // feedUsedToday reaches 8 and the loop stops.
            if (fed >= rate || feedUsedToday >= feedLimit) {
                break;
            }
            final TFCAnimalProperties animal = (TFCAnimalProperties) entity;
            // Children are fed only with baby care on; animals that are not hungry never use up
            // the budget.
            if (!animal.isHungry() || (animal.getAgeType() == TFCAnimalProperties.Age.CHILD && !babyCare)) {
                continue;
            }
            // Takes one item from the first slot the animal accepts as food; the break gives each
            // animal at most one meal per pass.
            for (int slot = 0; slot < food.getContainerSize(); slot++) {
                if (animal.isFood(food.getItem(slot))) {
                    // On a joined container this takes from whichever trough owns the slot, and
                    // that trough's setChanged updates its own FILL.
                    food.removeItem(slot, 1);
                    animal.setLastFedNow();
                    if (!pregnancyAllowed) {
                        // This meal must not make the animal ready to mate.
                        animal.setLastMatedNow();
                    }
                    // Marks the fed animal for a later poop drop.
                    PoopEventHandler.addPendingPoop(entity, serverLevel);
                    feedUsedToday++;
                    fed++;
                    break;
                }
            }
        }
    }

    /**
     * The MIDDLE of a triplet feeds from the joined inventories of all three; any other trough from its own.
     */
    private Container feedContainer() {
        // Slots are joined only when both neighbours along the axis are trough block entities;
        // otherwise the MIDDLE feeds from its own nine.
        if (getBlockState().getValue(FeedingTroughBlock.PART) == TroughPart.MIDDLE) {
            final FeedingTroughBlockEntity left = neighbour(false);
            final FeedingTroughBlockEntity right = neighbour(true);
            if (left != null && right != null) {
                return new JoinedTroughContainer(left, this, right);
            }
        }
        return this;
    }

    /**
     * The block entity that holds the settings: the MIDDLE for a LEFT or RIGHT part, else this one.
     */
    private FeedingTroughBlockEntity controller() {
        final TroughPart part = getBlockState().getValue(FeedingTroughBlock.PART);
        // LEFT looks towards the right end for its MIDDLE and RIGHT towards the left end; if the
        // neighbour is missing, this block holds its own settings.
        final FeedingTroughBlockEntity middle = part == TroughPart.LEFT ? neighbour(true) : part == TroughPart.RIGHT ? neighbour(false) : null;
        return middle != null ? middle : this;
    }

    /**
     * The trough next to this one along its axis, towards the right end (EAST or SOUTH) or the left end.
     */
    @Nullable
    private FeedingTroughBlockEntity neighbour(boolean towardsRight) {
        // Uses this block's own AXIS: the right end is EAST along X and SOUTH along Z.
        final boolean alongX = getBlockState().getValue(FeedingTroughBlock.AXIS) == Direction.Axis.X;
        final Direction side = towardsRight ? (alongX ? Direction.EAST : Direction.SOUTH) : (alongX ? Direction.WEST : Direction.NORTH);
        // Returns null when the entity has no level yet; any FeedingTroughBlockEntity subclass
        // counts as a neighbour.
        return level != null && level.getBlockEntity(worldPosition.relative(side)) instanceof FeedingTroughBlockEntity trough ? trough : null;
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        final FeedingTroughBlockEntity middle = controller();
        final Container joined = middle.feedContainer();
        // A joined container means a full triplet, so the 27-slot menu shows the MIDDLE's
        // settings. Otherwise this block's own nine slots and settings are shown, even on an end
        // part whose MIDDLE was found.
        if (joined != middle) {
            return new TroughMenu(ModMenus.TROUGH_27.get(), containerId, playerInventory, joined, middle, new TroughMenuData(middle), 27);
        }
        return new TroughMenu(ModMenus.TROUGH_9.get(), containerId, playerInventory, this, this, new TroughMenuData(this), SLOT_COUNT);
    }

    @Override
    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    // ===== FeedingTroughAccess =====

    @Override
    public int getFeedLimit() {
        return feedLimit;
    }

    @Override
    public void setFeedLimit(int feedLimit) {
        // Example: with a maximum of 8, a request of 12 stores 8 and a request of -3 stores 0.
        this.feedLimit = Mth.clamp(feedLimit, 0, getMaxFeedLimit());
        setChanged();
    }

    @Override
    public int getMaxFeedLimit() {
        // SINGLE uses the per-type maxFeedLimit; LEFT, MIDDLE and RIGHT all use
        // largeMaxFeedLimit().
        return getBlockState().getValue(FeedingTroughBlock.PART) == TroughPart.SINGLE ? config().maxFeedLimit.get() : largeMaxFeedLimit();
    }

    @Override
    public int getFeedBudgetUsedToday() {
        return feedUsedToday;
    }

    @Override
    public int getTrackedAnimalCount() {
        return trackedAnimals;
    }

    @Override
    public int getFeatureFlags() {
        // Bit flags the menu reads to decide which options to show; wood offers time mode and baby
        // care but not pregnancy.
        return FEATURE_TIME_MODE | FEATURE_BABY_CARE;
    }

    @Override
    public int getTimeModeId() {
        // The ordinal is both the saved value and the id shown; FeedingTimeMode.fromId maps it
        // back.
        return timeMode.ordinal();
    }

    @Override
    public void cycleTimeMode() {
        timeMode = timeMode.next();
        setChanged();
    }

    @Override
    public boolean isBabyCareEnabled() {
        return babyCare;
    }

    @Override
    public void setBabyCareEnabled(boolean enabled) {
        babyCare = enabled;
        setChanged();
    }

    @Override
    public boolean isPregnancyAllowed() {
        return pregnancyAllowed;
    }

    @Override
    public void setPregnancyAllowed(boolean allowed) {
        pregnancyAllowed = allowed;
        setChanged();
    }

    // ===== Container =====

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // split takes up to amount from the stored stack and returns them; the trough is marked
        // changed only when something was taken.
        final ItemStack removed = items.get(slot).split(amount);
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Returns the old stack and skips setChanged, so FILL is not recomputed here.
        return items.set(slot, ItemStack.EMPTY);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays valid until the block entity is removed; there is no distance check.
        return !isRemoved();
    }

    @Override
    public void clearContent() {
        // NonNullList.clear sets every slot back to EMPTY and keeps the size at nine.
        items.clear();
        setChanged();
    }

    /**
     * Every inventory change also updates the block's fill state.
     */
    @Override
    public void setChanged() {
        super.setChanged();
        // Skipped while the entity has no level or is already removed, so no block is written from
        // there.
        if (level != null && !isRemoved()) {
            final BlockState state = getBlockState();
            final int fill = FillLevelHelper.computeFillLevel(items::get, SLOT_COUNT);
            // setBlock runs only when the fill changes, and it keeps the same block, so onPlace
            // does not re-run the triplet update.
            if (state.getValue(FeedingTroughBlock.FILL) != fill) {
                level.setBlock(worldPosition, state.setValue(FeedingTroughBlock.FILL, fill), Block.UPDATE_ALL);
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("FeedLimit", feedLimit);
        tag.putInt("FeedUsedToday", feedUsedToday);
        tag.putLong("FeedDay", feedDay);
        tag.putInt("TimeMode", timeMode.ordinal());
        tag.putBoolean("BabyCare", babyCare);
        tag.putBoolean("PregnancyAllowed", pregnancyAllowed);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, items, registries);
        // A tag without these keys reads as 0 and false, so such a trough loads with a limit of 0
        // and pregnancy off rather than the field defaults.
        feedLimit = tag.getInt("FeedLimit");
        feedUsedToday = tag.getInt("FeedUsedToday");
        feedDay = tag.getLong("FeedDay");
        timeMode = FeedingTimeMode.fromId(tag.getInt("TimeMode"));
        babyCare = tag.getBoolean("BabyCare");
        pregnancyAllowed = tag.getBoolean("PregnancyAllowed");
    }
}
