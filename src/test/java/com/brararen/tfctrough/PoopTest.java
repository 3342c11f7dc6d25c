/*
 * Tests the poop feature in a test world. Feeding marks an animal with a pending-poop tag, pending
 * animals drop onto a groundcover pile from hour 19, and the pile block grows by hand and can be
 * picked up. Helpers make pending adults, read a pile's COUNT one block above the floor, and set
 * the time to an evening of a given day. The drop-rules test covers the per-tick drop and sound
 * caps, the retry when there is no floor, re-tracking of a reloaded entity, and the loss of
 * in-memory state when the server stops.
 */
package com.brararen.tfctrough;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.registration.ModBlocks;
import com.brararen.tfctrough.registration.ModItems;
import com.brararen.tfctrough.world.block.PoopGroundcoverBlock;
import com.brararen.tfctrough.world.poop.PoopEventHandler;
import com.brararen.tfctrough.world.poop.PoopTags;

import net.dries007.tfc.common.entities.livestock.TFCAnimal;
import net.dries007.tfc.common.entities.livestock.TFCAnimalProperties.Age;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

class PoopTest extends WorldTestBase {
    /**
     * Makes an adult at (x, z) and registers it with PoopEventHandler, as a trough does after a
     * meal.
     */
    private TFCAnimal pending(double x, double z) {
        final TFCAnimal animal = animal(Age.ADULT, x, z);
        PoopEventHandler.addPendingPoop(animal, level);
        return animal;
    }

    /**
     * Reads y = 1, just above the floor; returns 0 when that block is not a poop pile.
     */
    private int pile(int x, int z) {
        final BlockState state = level.getBlockState(new BlockPos(x, 1, z));
        return state.is(ModBlocks.POOP.get()) ? state.getValue(PoopGroundcoverBlock.COUNT) : 0;
    }

    private void evening(int day) {
        // One day is 24000 ticks, so day 1 gives 24000 + 19000 = 43000.
        level.setDayTime(day * 24000L + 19000);
    }

    @Test
    void handFedAnimalIsPendingPoopOneTickLater() {
        final TFCAnimal hungry = animal(Age.ADULT, 1.5, 1.5);
        final TFCAnimal fed = animal(Age.ADULT, 2.5, 2.5);
        fed.setLastFedNow();
        // Three wheat go in; only the hungry animal eats, so 3 becomes 2, and the animal fed just
        // before stays unmarked.
        hold(Items.WHEAT, 3);
        player.interactOn(hungry, InteractionHand.MAIN_HAND);
        player.interactOn(fed, InteractionHand.MAIN_HAND);
        assertFalse(hungry.isHungry());
        assertEquals(2, player.getInventory().getItem(0).getCount());
        // The tag is checked only after one tick, because the interaction itself does not set it.
        tick(1);
        assertTrue(hungry.getPersistentData().getBoolean(PoopTags.TAG_PENDING_POOP));
        assertFalse(fed.getPersistentData().getBoolean(PoopTags.TAG_PENDING_POOP));
    }

    @Test
    void pendingAnimalsDropPoopFromHour19() {
        final TFCAnimal first = pending(0.5, 0.5);
        final TFCAnimal second = pending(0.3, 0.7);
        // Starting at 18000, 900 ticks reach 18900 with no drop. 100 more reach 19000, and both
        // animals drop into block (0, 0), giving a pile of 2.
        level.setDayTime(18000);
        tick(900);
        assertEquals(0, pile(0, 0));
        tick(100);
        assertEquals(2, pile(0, 0));
        assertFalse(first.getPersistentData().getBoolean(PoopTags.TAG_PENDING_POOP));
        assertFalse(second.getPersistentData().getBoolean(PoopTags.TAG_PENDING_POOP));
        // One sound per drop, with volume between 0.9 and 1.0 and pitch between 0.95 and 1.05.
        assertEquals(2, level.playedSounds.size());
        for (Level.PlayedSound sound : level.playedSounds) {
            assertEquals("tfctrough:poop", sound.sound().getLocation().toString());
            assertTrue(sound.volume() >= 0.9F && sound.volume() <= 1.0F, () -> "volume " + sound.volume());
            assertTrue(sound.pitch() >= 0.95F && sound.pitch() <= 1.05F, () -> "pitch " + sound.pitch());
        }
    }

    @Test
    void dropRules() {
        // One drop a tick and no sound.
        TfcTroughConfig.POOP.dropsPerTick.set(1);
        TfcTroughConfig.POOP.soundsPerTick.set(0);
        try {
            pending(0.5, 0.5);
            pending(4.5, 4.5);
            evening(0);
            tick(1);
            // With a cap of one drop per tick, only one of the two animals drops on the first tick
            // and the other on the next.
            assertEquals(1, pile(0, 0) + pile(4, 4));
            tick(1);
            assertEquals(2, pile(0, 0) + pile(4, 4));
            assertTrue(level.playedSounds.isEmpty());
        } finally {
            // Restoring 64 and 8 in finally keeps these caps from reaching the later parts of this
            // test.
            TfcTroughConfig.POOP.dropsPerTick.set(64);
            TfcTroughConfig.POOP.soundsPerTick.set(8);
        }

        // No floor under any of the nine spots: tried again the next evening, not the same one.
        final TFCAnimal floating = pending(20.5, 20.5);
        // There is no floor under (20, 20) at this evening, so the animal keeps its tag.
        tick(1);
        assertTrue(floating.getPersistentData().getBoolean(PoopTags.TAG_PENDING_POOP));
        // Copies the floor block from (0, 0, 0) under the animal.
        level.setBlockAndUpdate(new BlockPos(20, 0, 20), level.getBlockState(new BlockPos(0, 0, 0)));
        tick(1);
        // Even with a floor, no retry happens during the same evening.
        assertEquals(0, pile(20, 20));
        evening(1);
        tick(1);
        assertEquals(1, pile(20, 20));

        // Removed from the level, then loaded again with its tag: tracked again.
        final TFCAnimal gone = pending(-4.5, 4.5);
        gone.discard();
        // The discarded animal drops nothing.
        tick(1);
        assertEquals(0, pile(-5, 4));
        // A new entity with the same UUID and the tag set is added and must drop on the next tick.
        final TFCAnimal back = new TFCAnimal(level, Age.ADULT, Items.WHEAT);
        back.setUUID(gone.getUUID());
        back.setPos(-4.5, 1, 4.5);
        back.getPersistentData().putBoolean(PoopTags.TAG_PENDING_POOP, true);
        level.addFreshEntity(back);
        tick(1);
        assertEquals(1, pile(-5, 4));

        // Stopping the server forgets what is pending in memory.
        pending(-4.5, -4.5);
        // Once the server stops, the pending animal drops nothing, even though it is still
        // evening.
        server.stop();
        tick(1);
        assertEquals(0, pile(-5, -5));
    }

    @Test
    void pileGrowsByHandUpToNineAndIsPickedUp() {
        final BlockPos pos = place(ModBlocks.POOP.get(), 0, 0);
        final Block poop = ModBlocks.POOP.get();
        // Two poop items: one use adds a piece, so the pile reaches 2 and one item is left.
        hold(ModItems.POOP.get(), 2);
        use(pos);
        assertEquals(2, pile(0, 0));
        assertEquals(1, player.getInventory().getItem(0).getCount());
        // In creative mode uses take nothing; eight more uses would pass 9, so the pile stops
        // there.
        player.setCreative(true);
        for (int i = 0; i < 8; i++) {
            use(pos);
        }
        assertEquals(9, pile(0, 0));
        assertEquals(1, player.getInventory().getItem(0).getCount());
        player.setCreative(false);
        // At 9 a survival use neither grows the pile nor takes the item.
        use(pos);
        assertEquals(1, player.getInventory().getItem(0).getCount());
        // The full pile's shape must reach further along X than a default one-piece pile.
        final double small = poop.defaultBlockState().getShape(level, pos).bounds().maxX();
        assertTrue(level.getBlockState(pos).getShape(level, pos).bounds().maxX() > small);

        // A center post holds one piece, which cannot grow there.
        level.setBlockAndUpdate(new BlockPos(5, 0, 5), new Block(BlockBehaviour.Properties.of()) {
            @Override
            protected VoxelShape getShape(BlockState state, BlockGetter getter, BlockPos at, CollisionContext context) {
                return Block.box(6, 0, 6, 10, 16, 10);
            }
        }.defaultBlockState());
        // The pile must survive on the post's 4x4 top, but a use there must not grow it or take
        // the item.
        final BlockPos onPost = place(poop, 5, 5);
        assertTrue(level.getBlockState(onPost).canSurvive(level, onPost));
        use(onPost);
        assertEquals(1, pile(5, 5));
        assertEquals(1, player.getInventory().getItem(0).getCount());

        // Any other item picks it up.
        hold(Items.WHEAT, 1);
        // Using the pile with wheat picks it up; the poop lands in slot 1 because slot 0 holds the
        // wheat.
        use(onPost);
        assertEquals(0, pile(5, 5));
        assertTrue(player.getInventory().getItem(1).is(ModItems.POOP.get()));
    }
}
