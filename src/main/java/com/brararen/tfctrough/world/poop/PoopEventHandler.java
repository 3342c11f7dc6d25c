/*
 * Detects TFC animals that were fed while hungry and then drop poop blocks next to them in the
 * evening. Feeding a hungry animal schedules a hunger check for the next game tick. If the animal
 * is no longer hungry when that check runs, it gets a persistent NBT flag and is added to a
 * per-dimension pending set. On each server tick where the calendar hour is 19 or later, up to a
 * configured number of pending animals per dimension try to place or grow a poop pile, with a
 * separate cap on sounds. The static maps are shared by all handler methods, are rebuilt from NBT
 * when entities join a level, and are cleared when the server stops.
 */
package com.brararen.tfctrough.world.poop;

import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.registration.ModBlocks;
import com.brararen.tfctrough.registration.ModSounds;
import com.brararen.tfctrough.world.block.PoopGroundcoverBlock;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.dries007.tfc.common.entities.livestock.TFCAnimalProperties;
import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.ICalendar;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jetbrains.annotations.Nullable;

public final class PoopEventHandler {
    /**
     * The check is scheduled one game tick after the feeding, so hunger is read after that
     * interaction has been handled; wasHungry is only ever recorded as true.
     */
    private record HungerCheck(LivingEntity entity, boolean wasHungry, long scheduledTick) {}

    /**
     * Keyed by entity UUID, so feeding the same animal again before its check runs replaces the
     * earlier entry.
     */
    private static final Map<UUID, HungerCheck> HUNGER_CHECKS = new HashMap<>();
    /**
     * Per dimension, the calendar day on which evening drops began; entries are removed once that
     * dimension has nothing pending.
     */
    private static final Map<ResourceKey<Level>, Long> LAST_PROCESSED_CALENDAR_DAY = new HashMap<>();
    /**
     * In-memory index of animals whose NBT pending flag is set; it is rebuilt by
     * onEntityJoinLevel, because only the NBT flag persists.
     */
    private static final Map<ResourceKey<Level>, Set<UUID>> PENDING_POOP_ANIMALS = new HashMap<>();
    /**
     * While true, ticks and entity joins are ignored, so the maps cleared during shutdown are not
     * refilled.
     */
    private static volatile boolean SERVER_STOPPING = false;

    /**
     * Search order around the animal's block: its own position first, then the four side
     * neighbours, then the four diagonals, all at the same height.
     */
    private static final BlockPos[] POOP_PLACEMENT_OFFSETS = new BlockPos[] {
        BlockPos.ZERO,
        new BlockPos(0, 0, -1),
        new BlockPos(1, 0, 0),
        new BlockPos(0, 0, 1),
        new BlockPos(-1, 0, 0),
        new BlockPos(1, 0, -1),
        new BlockPos(1, 0, 1),
        new BlockPos(-1, 0, 1),
        new BlockPos(-1, 0, -1)
    };

    /**
     * A config value of 0 or below still allows one attempt per tick.
     */
    private static int maxDropsPerTick() {
        return Math.max(1, TfcTroughConfig.POOP.dropsPerTick.get());
    }

    /**
     * Unlike drops, 0 is kept, which silences every drop.
     */
    private static int maxSoundsPerTick() {
        return Math.max(0, TfcTroughConfig.POOP.soundsPerTick.get());
    }

    /**
     * Bounds may be given in either order, so (1.2, 0.8) yields a value in [0.8, 1.2); equal
     * bounds return that value without drawing a random number.
     */
    private static float randomBetween(ServerLevel level, double a, double b) {
        double min = Math.min(a, b);
        double max = Math.max(a, b);
        if (max <= min) {
            return (float) min;
        }
        return (float) (min + (level.random.nextDouble() * (max - min)));
    }

    private static void trackPendingPoop(ServerLevel level, UUID entityId) {
        PENDING_POOP_ANIMALS
            .computeIfAbsent(level.dimension(), key -> new HashSet<>())
            .add(entityId);
    }

    private static boolean hasPendingPoop(ResourceKey<Level> dimensionKey) {
        var pending = PENDING_POOP_ANIMALS.get(dimensionKey);
        return pending != null && !pending.isEmpty();
    }

    /**
     * The day marker is dropped only once no animal is pending, so a dimension with leftovers
     * keeps its marker.
     */
    private static void prunePendingState(ResourceKey<Level> dimensionKey) {
        var pending = PENDING_POOP_ANIMALS.get(dimensionKey);
        if (pending != null && pending.isEmpty()) {
            PENDING_POOP_ANIMALS.remove(dimensionKey);
        }
        if (!hasPendingPoop(dimensionKey)) {
            LAST_PROCESSED_CALENDAR_DAY.remove(dimensionKey);
        }
    }

    /**
     * Only records that a hungry TFC animal was offered its food; whether it actually ate is
     * decided one tick later in tickHungerChecks.
     */
    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!(event.getTarget() instanceof LivingEntity living)) {
            return;
        }
        if (!(living instanceof TFCAnimalProperties animal)) {
            return;
        }
        ItemStack stack = event.getItemStack();
        if (stack.isEmpty()) {
            return;
        }
        if (!animal.isFood(stack)) {
            return;
        }
        boolean wasHungry = animal.isHungry();
        if (!wasHungry) {
            return;
        }
        HUNGER_CHECKS.put(living.getUUID(), new HungerCheck(living, true, level.getGameTime() + 1));
    }

    /**
     * Re-adds animals loaded from disk whose NBT still carries the pending flag, because the
     * in-memory set does not survive reloads or unloads.
     */
    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (SERVER_STOPPING) {
            return;
        }
        if (event.getLevel().isClientSide()) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!(event.getEntity() instanceof LivingEntity living)) {
            return;
        }
        if (!(living instanceof TFCAnimalProperties)) {
            return;
        }
        if (living.getPersistentData().getBoolean(PoopTags.TAG_PENDING_POOP)) {
            trackPendingPoop(level, living.getUUID());
        }
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        if (SERVER_STOPPING) {
            return;
        }
        tickHungerChecks();
        tickPoopDrops(server);
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        SERVER_STOPPING = true;
        // Dropping held entity references and dimension keys here means nothing from the stopping
        // server stays in the static maps.
        HUNGER_CHECKS.clear();
        LAST_PROCESSED_CALENDAR_DAY.clear();
        PENDING_POOP_ANIMALS.clear();
    }

    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        // The flag is reset so a later server started in the same process handles events again.
        SERVER_STOPPING = false;
        HUNGER_CHECKS.clear();
        LAST_PROCESSED_CALENDAR_DAY.clear();
        PENDING_POOP_ANIMALS.clear();
    }

    private static void tickHungerChecks() {
        if (HUNGER_CHECKS.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<UUID, HungerCheck>> iterator = HUNGER_CHECKS.entrySet().iterator();
        while (iterator.hasNext()) {
            HungerCheck check = iterator.next().getValue();
            LivingEntity entity = check.entity();
            // Entries whose entity is not in a server level are discarded without a check.
            if (!(entity.level() instanceof ServerLevel level)) {
                iterator.remove();
                continue;
            }
            // Entries that are not yet due stay in the map for a later tick.
            if (level.getGameTime() < check.scheduledTick()) {
                continue;
            }
            // Each due entry is removed before its outcome is checked, so it is evaluated exactly
            // once.
            iterator.remove();
            if (!entity.isAlive() || entity.isRemoved()) {
                continue;
            }
            if (!(entity instanceof TFCAnimalProperties animal)) {
                continue;
            }
            // Hungry at feeding time and not hungry one tick later counts as having eaten.
            if (check.wasHungry() && !animal.isHungry()) {
                markPendingPoop(entity, level);
            }
        }
    }

    private static void tickPoopDrops(MinecraftServer server) {
        for (ServerLevel level : server.getAllLevels()) {
            ICalendar calendar = Calendars.get(level);
            long calendarDay = calendar.getTotalCalendarDays();
            ResourceKey<Level> dimensionKey = level.dimension();
            Long previousStartedDay = LAST_PROCESSED_CALENDAR_DAY.get(dimensionKey);
            // A marker from an earlier day is cleared only when nothing is pending. For example,
            // marker 10 on day 11 at hour 5 is kept while animals are pending, so the check below
            // skips the dimension until hour 19 replaces it with 11.
            if (previousStartedDay != null && previousStartedDay != calendarDay && !hasPendingPoop(dimensionKey)) {
                LAST_PROCESSED_CALENDAR_DAY.remove(dimensionKey);
            }
            // Drops only happen from hour 19 onward of each calendar day
            if (calendar.getHourOfDay() >= 19) {
                Long lastProcessedDay = LAST_PROCESSED_CALENDAR_DAY.get(dimensionKey);
                if (lastProcessedDay == null || lastProcessedDay != calendarDay) {
                    LAST_PROCESSED_CALENDAR_DAY.put(dimensionKey, calendarDay);
                }
            }
            Long startedDay = LAST_PROCESSED_CALENDAR_DAY.get(dimensionKey);
            if (startedDay == null || startedDay != calendarDay) {
                continue;
            }
            if (calendar.getHourOfDay() < 19) {
                continue;
            }
            processPendingPoop(level, maxDropsPerTick());
        }
    }

    /**
     * The last-try day is cleared only when the flag is newly set, so an animal that is already
     * pending keeps its retry day.
     */
    public static void addPendingPoop(LivingEntity entity, ServerLevel level) {
        if (!entity.getPersistentData().getBoolean(PoopTags.TAG_PENDING_POOP)) {
            entity.getPersistentData().putBoolean(PoopTags.TAG_PENDING_POOP, true);
            entity.getPersistentData().remove(PoopTags.TAG_LAST_POOP_TRY_DAY);
        }
        trackPendingPoop(level, entity.getUUID());
    }

    private static void processPendingPoop(ServerLevel level, int maxDrops) {
        ResourceKey<Level> dimensionKey = level.dimension();
        var pending = PENDING_POOP_ANIMALS.get(dimensionKey);
        if (pending == null || pending.isEmpty()) {
            prunePendingState(dimensionKey);
            return;
        }
        long calendarDay = Calendars.get(level).getTotalCalendarDays();
        int attempts = 0;
        int soundsPlayed = 0;
        int maxSounds = maxSoundsPerTick();
        double volMin = TfcTroughConfig.POOP.soundVolumeMin.get();
        double volMax = TfcTroughConfig.POOP.soundVolumeMax.get();
        double pitchMin = TfcTroughConfig.POOP.soundPitchMin.get();
        double pitchMax = TfcTroughConfig.POOP.soundPitchMax.get();

        Iterator<UUID> iterator = pending.iterator();
        // maxDrops limits placement attempts, not successes; animals skipped because they already
        // failed today do not count.
        while (iterator.hasNext() && attempts < maxDrops) {
            UUID uuid = iterator.next();
            Entity entity = level.getEntity(uuid);
            // An unloaded animal is not found and leaves the set, but its NBT flag remains, so it
            // is re-tracked when it joins a level again.
            if (!(entity instanceof LivingEntity living) || !(living instanceof TFCAnimalProperties)) {
                iterator.remove();
                continue;
            }
            CompoundTag data = living.getPersistentData();
            if (!data.getBoolean(PoopTags.TAG_PENDING_POOP)) {
                iterator.remove();
                continue;
            }
            // Long.MIN_VALUE stands for "never tried" because it cannot equal a real calendar day.
            long lastTriedDay = data.contains(PoopTags.TAG_LAST_POOP_TRY_DAY) ? data.getLong(PoopTags.TAG_LAST_POOP_TRY_DAY) : Long.MIN_VALUE;
            // An animal that failed earlier today waits until the next calendar day.
            if (lastTriedDay == calendarDay) {
                continue;
            }
            attempts++;
            @Nullable BlockPos placedPos = tryPlaceOrMergePoop(level, living);
            if (placedPos != null) {
                data.putBoolean(PoopTags.TAG_PENDING_POOP, false);
                data.remove(PoopTags.TAG_LAST_POOP_TRY_DAY);
                iterator.remove();
                if (soundsPlayed < maxSounds) {
                    // Volume is clamped to 0–1 and pitch to 0.5–2, whatever the configured ranges
                    // are.
                    float volume = Mth.clamp(randomBetween(level, volMin, volMax), 0.0F, 1.0F);
                    float pitch = Mth.clamp(randomBetween(level, pitchMin, pitchMax), 0.5F, 2.0F);
                    level.playSound(null, placedPos.getX() + 0.5, placedPos.getY() + 0.5, placedPos.getZ() + 0.5, ModSounds.POOP.get(), SoundSource.NEUTRAL, volume, pitch);
                    soundsPlayed++;
                }
            } else {
                // Failed placements are stamped with today's day, so the animal is retried once
                // per day.
                data.putLong(PoopTags.TAG_LAST_POOP_TRY_DAY, calendarDay);
            }
        }
        if (pending.isEmpty()) {
            prunePendingState(dimensionKey);
        }
    }

    private static void markPendingPoop(LivingEntity entity, ServerLevel level) {
        addPendingPoop(entity, level);
    }
    
    /**
     * Walks POOP_PLACEMENT_OFFSETS in order and returns the first position where an existing poop
     * block below MAX_COUNT gains one COUNT, or where a replaceable block becomes a new poop
     * block. Returns null if all nine positions fail.
     */
    @Nullable
    private static BlockPos tryPlaceOrMergePoop(ServerLevel level, LivingEntity living) {
        BlockPos origin = living.blockPosition();
        BlockState poopDefaultState = ModBlocks.POOP.get().defaultBlockState();

        for (BlockPos offset : POOP_PLACEMENT_OFFSETS) {
            BlockPos targetPos = origin.offset(offset);
            BlockState targetState = level.getBlockState(targetPos);
            if (targetState.is(ModBlocks.POOP.get())) {
                int count = targetState.getValue(PoopGroundcoverBlock.COUNT);
                if (count < PoopGroundcoverBlock.MAX_COUNT) {
                    BlockState updated = targetState.setValue(PoopGroundcoverBlock.COUNT, count + 1);
                    if (updated.canSurvive(level, targetPos) && level.setBlockAndUpdate(targetPos, updated)) {
                        return targetPos;
                    }
                }
                // A full pile, or one whose update failed, is never replaced; the search moves on
                // to the next offset.
                continue;
            }
            if (canReplaceForPoop(targetState) && poopDefaultState.canSurvive(level, targetPos) && level.setBlockAndUpdate(targetPos, poopDefaultState)) {
                return targetPos;
            }
        }
        return null;
    }

    private static boolean canReplaceForPoop(BlockState targetState) {
        return targetState.isAir() || targetState.canBeReplaced();
    }

}
