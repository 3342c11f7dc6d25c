/*
 * Checks the feeding trough on the server side: filling it through its menu, the daily feeding of
 * hungry animals in range, the rules that can stop that feeding, the merging of three troughs into
 * one large trough, and a save and load of its state. Time advances either by server ticks or by
 * nextDay, which jumps the level's day time a whole day ahead. That jump resets each trough's
 * daily budget and makes fed animals hungry again.
 */
package com.brararen.tfctrough;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.registration.ModBlocks;
import com.brararen.tfctrough.registration.ModMenus;
import com.brararen.tfctrough.world.block.FeedingTroughBlock;
import com.brararen.tfctrough.world.block.TroughPart;
import com.brararen.tfctrough.world.blockentity.FeedingTroughBlockEntity;
import com.brararen.tfctrough.world.inventory.TroughMenu;
import com.brararen.tfctrough.world.poop.PoopTags;

import java.util.List;

import net.dries007.tfc.common.entities.livestock.TFCAnimal;
import net.dries007.tfc.common.entities.livestock.TFCAnimalProperties.Age;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TroughTest extends WorldTestBase {
    private FeedingTroughBlockEntity trough(BlockPos pos) {
        return (FeedingTroughBlockEntity) level.getBlockEntity(pos);
    }

    /**
     * Places a wooden trough at x, 0 (block y 1) and puts count wheat in its first slot.
     */
    private FeedingTroughBlockEntity troughWithWheat(int x, int count) {
        final FeedingTroughBlockEntity trough = trough(place(ModBlocks.FEEDING_TROUGH.get(), x, 0));
        trough.setItem(0, new ItemStack(Items.WHEAT, count));
        return trough;
    }

    private void nextDay() {
        // 24000 ticks is one calendar day, so the day number goes up by one while the hour stays
        // the same.
        level.setDayTime(level.getDayTime() + 24000);
    }

    @Test
    void foodMovedInThroughTheMenuFillsTheTrough() {
        final BlockPos pos = place(ModBlocks.FEEDING_TROUGH.get(), 0, 0);
        hold(Items.WHEAT, 16);
        use(pos);
        // Menu slot 36 is the first hotbar slot, after 9 trough and 27 inventory slots.
        player.containerMenu.quickMoveStack(player, 36);
        assertEquals(16, trough(pos).getItem(0).getCount());
        assertTrue(player.getInventory().getItem(0).isEmpty());
        assertTrue(level.getBlockState(pos).getValue(FeedingTroughBlock.FILL) > 0);
    }

    @Test
    void hungryAnimalsInRangeAreFedOncePerDayWithinTheLimit() {
        final FeedingTroughBlockEntity trough = troughWithWheat(0, 10);
        // The animals at x 2.5 and at -1.5, -1.5 are within reach of the trough at 0, 0, but the
        // one at x 3.5 is not, so only two are tracked and fed.
        final TFCAnimal near = animal(Age.ADULT, 2.5, 0.5);
        final TFCAnimal alsoNear = animal(Age.ADULT, -1.5, -1.5);
        final TFCAnimal far = animal(Age.ADULT, 3.5, 0.5);
        tick(20);
        assertEquals(2, trough.getTrackedAnimalCount());
        assertFalse(near.isHungry());
        assertFalse(alsoNear.isHungry());
        assertTrue(far.isHungry());
        // Each fed animal takes one wheat: 10 - 2 = 8, and the day's budget counts the two
        // feedings.
        assertEquals(8, trough.getItem(0).getCount());
        assertEquals(2, trough.getFeedBudgetUsedToday());
        // Feeding sets the pending-poop flag in each fed animal's persistent data.
        assertTrue(near.getPersistentData().getBoolean(PoopTags.TAG_PENDING_POOP));
        assertTrue(alsoNear.getPersistentData().getBoolean(PoopTags.TAG_PENDING_POOP));

        nextDay();
        // With the limit at 1, only one of the two hungry animals is fed on the second day, even
        // over 40 ticks.
        trough.setFeedLimit(1);
        tick(40);
        assertEquals(1, trough.getFeedBudgetUsedToday());
        assertEquals(1, List.of(near, alsoNear).stream().filter(TFCAnimal::isHungry).count());
        nextDay();
        tick(20);
        // The third day feeds one more, so the wheat goes 10, 8, 7, 6 across the three days.
        assertEquals(1, trough.getFeedBudgetUsedToday());
        assertEquals(6, trough.getItem(0).getCount());
    }

    @Test
    void feedingRules() {
        // The limit is clamped to the trough's max.
        final FeedingTroughBlockEntity trough = troughWithWheat(0, 10);
        trough.setFeedLimit(99);
        assertEquals(8, trough.getFeedLimit());

        // Feed rate 0 feeds nothing.
        final TFCAnimal adult = animal(Age.ADULT, 1.5, 1.5);
        // Every wood trough shares this config value, so finally sets it back to 2 even if the
        // ticks throw, and the steps below run at that rate.
        TfcTroughConfig.WOOD_TROUGH.feedRatePerSecond.set(0);
        try {
            tick(20);
        } finally {
            TfcTroughConfig.WOOD_TROUGH.feedRatePerSecond.set(2);
        }
        assertTrue(adult.isHungry());

        // DAY mode feeds nothing at hour 20, and does at hour 10.
        trough.cycleTimeMode();
        // One cycle from Always gives Day. Day time 20000 is hour 20, since 20000 / 1000 % 24 =
        // 20.
        level.setDayTime(20000);
        tick(20);
        assertTrue(adult.isHungry());
        // 34000 is hour 10 of the next day: 34000 / 1000 = 34, and 34 % 24 = 10.
        level.setDayTime(34000);
        tick(20);
        assertFalse(adult.isHungry());

        // A baby is skipped until baby care is on; an animal whose food is not in the trough is never fed.
        final TFCAnimal baby = animal(Age.CHILD, -0.5, 1.5);
        // This adult eats only a newly made item that is never in the trough.
        final TFCAnimal picky = animal(Age.ADULT, -0.5, -0.5, new Item(new Item.Properties()));
        tick(20);
        assertTrue(baby.isHungry());
        trough.setBabyCareEnabled(true);
        tick(20);
        assertFalse(baby.isHungry());
        assertTrue(picky.isHungry());
        // The wood trough allows pregnancy by default, so feeding leaves the baby's mating time
        // untouched.
        assertEquals(Long.MIN_VALUE, baby.getLastMated());

        // While pregnancy is not allowed, a fed animal's mating time is set to now.
        final FeedingTroughBlockEntity metal = trough(place(ModBlocks.METAL_FEEDING_TROUGH.get(), 30, 0));
        // At x 30 this trough is far from the wood trough, so neither reaches the other's animals.
        metal.setItem(0, new ItemStack(Items.WHEAT, 4));
        metal.setPregnancyAllowed(false);
        final TFCAnimal mated = animal(Age.ADULT, 31.5, 0.5);
        tick(20);
        assertFalse(mated.isHungry());
        assertEquals(level.getDayTime(), mated.getLastMated());
    }

    @Test
    void threeInARowMergeIntoOneLargeTrough() {
        final BlockPos left = place(ModBlocks.FEEDING_TROUGH.get(), 0, 0);
        final BlockPos middle = place(ModBlocks.FEEDING_TROUGH.get(), 1, 0);
        final BlockPos right = place(ModBlocks.FEEDING_TROUGH.get(), 2, 0);
        assertEquals(List.of(TroughPart.LEFT, TroughPart.MIDDLE, TroughPart.RIGHT),
                List.of(left, middle, right).stream().map(pos -> level.getBlockState(pos).getValue(FeedingTroughBlock.PART)).toList());

        use(left);
        final TroughMenu menu = (TroughMenu) player.containerMenu;
        assertSame(ModMenus.TROUGH_27.get(), menu.getType());
        assertEquals(27, menu.getTroughSlotCount());
        assertEquals(TfcTroughConfig.WOOD_TROUGH.largeMaxFeedLimit.get(), menu.getMaxFeedLimit());

        // The middle feeds for all three: food that sits only in the right part is eaten.
        trough(right).setItem(4, new ItemStack(Items.WHEAT, 2));
        // The animal stands by the middle block. One wheat leaves the right block's slot 4, and
        // the feeding is charged only to the middle's budget.
        final TFCAnimal animal = animal(Age.ADULT, 1.5, 2.5);
        tick(20);
        assertFalse(animal.isHungry());
        assertEquals(1, trough(right).getItem(4).getCount());
        assertEquals(1, trough(middle).getFeedBudgetUsedToday());
        assertEquals(0, trough(left).getFeedBudgetUsedToday());

        // Removing the middle leaves two lone ends, and each turns back into SINGLE.
        level.setBlockAndUpdate(middle, Blocks.AIR.defaultBlockState());
        assertEquals(TroughPart.SINGLE, level.getBlockState(left).getValue(FeedingTroughBlock.PART));
        assertEquals(TroughPart.SINGLE, level.getBlockState(right).getValue(FeedingTroughBlock.PART));

        // Pottery troughs do not merge: each of the three in a row stays SINGLE.
        for (int x = 5; x < 8; x++) {
            assertEquals(TroughPart.SINGLE, level.getBlockState(place(ModBlocks.POTTERY_FEEDING_TROUGH.get(), x, 0)).getValue(FeedingTroughBlock.PART));
        }
    }

    @Test
    void savedTroughKeepsItsItemsAndSettings() {
        final FeedingTroughBlockEntity trough = troughWithWheat(0, 7);
        trough.setFeedLimit(3);
        trough.cycleTimeMode();
        trough.setBabyCareEnabled(true);
        // A new block entity at the same position and state, loaded from the saved tag, must come
        // back with the same items and settings; time mode id 1 is Day, one cycle from Always.
        final FeedingTroughBlockEntity loaded = new FeedingTroughBlockEntity(trough.getBlockPos(), trough.getBlockState());
        loaded.loadWithComponents(trough.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertEquals(7, loaded.getItem(0).getCount());
        assertSame(Items.WHEAT, loaded.getItem(0).getItem());
        assertEquals(3, loaded.getFeedLimit());
        assertEquals(1, loaded.getTimeModeId());
        assertTrue(loaded.isBabyCareEnabled());
    }
}
