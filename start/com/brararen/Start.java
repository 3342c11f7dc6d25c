// The start: boots the mod the way NeoForge does (client and server in one process, through the stand-in in stubs/),
// then lets a wood trough feed three hungry animals from morning until evening and prints what happened.
package com.brararen;

import com.brararen.tfctrough.registration.ModBlocks;
import com.brararen.tfctrough.world.block.FeedingTroughBlock;
import com.brararen.tfctrough.world.block.PoopGroundcoverBlock;
import com.brararen.tfctrough.world.blockentity.FeedingTroughAccess;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dries007.tfc.common.entities.livestock.TFCAnimal;
import net.dries007.tfc.common.entities.livestock.TFCAnimalProperties;
import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;

public final class Start {
    private Start() {
    }

    /**
     * Runs once and prints a report; the whole world lives in this one process and is stopped at
     * the end.
     */
    public static void main(String[] args) {
        ModLoader.load(TFCtrough.class);
        final MinecraftServer server = new MinecraftServer();
        final ServerLevel level = server.overworld();
        // A 13 by 13 stone floor at y 0, from -6 to 6, so blocks and animals at y 1 stand on it.
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState());
            }
        }
        final BlockPos troughPos = new BlockPos(0, 1, 0);
        level.setBlockAndUpdate(troughPos, ModBlocks.FEEDING_TROUGH.get().defaultBlockState());

        // A player opens the trough and shift-clicks 16 wheat from the first hotbar slot (menu slot 36) into it.
        final Player player = new Player(level);
        // The player stands 4 blocks along z from the trough, on the floor.
        player.setPos(0.5, 1, 4.5);
        level.addFreshEntity(player);
        player.getInventory().setItem(0, new ItemStack(Items.WHEAT, 16));
        // Using the trough opens its menu as player.containerMenu, which the quick-move below
        // needs.
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(troughPos));
        player.containerMenu.quickMoveStack(player, 36);

        // Insertion order keeps the report in the order the animals were added.
        final Map<String, TFCAnimal> animals = new LinkedHashMap<>();
        animals.put("cow (adult)", animal(level, TFCAnimalProperties.Age.ADULT, 2.5, 1.5));
        animals.put("sheep (adult)", animal(level, TFCAnimalProperties.Age.ADULT, -1.5, -1.5));
        // Baby care is off by default, so the trough skips the calf.
        animals.put("calf (baby)", animal(level, TFCAnimalProperties.Age.CHILD, -1.5, 2.5));

        // Day time 6000 is hour 6 in the calendar, at 1000 ticks per hour.
        level.setDayTime(6000);
        System.out.println("Morning, hour " + Calendars.get(level).getHourOfDay() + ": the trough holds 16 wheat, fill state "
                + level.getBlockState(troughPos).getValue(FeedingTroughBlock.FILL));
        // Ticks until hour 20, which is 14 hours or 14000 ticks of day time after hour 6.
        while (Calendars.get(level).getHourOfDay() < 20) {
            server.tickServer();
        }

        // Read through the FeedingTroughAccess interface; the cast fails if the block entity does
        // not implement it.
        final FeedingTroughAccess trough = (FeedingTroughAccess) level.getBlockEntity(troughPos);
        System.out.println("Evening, hour " + Calendars.get(level).getHourOfDay() + ":");
        System.out.println("  animals in range: " + trough.getTrackedAnimalCount());
        System.out.println("  fed today: " + trough.getFeedBudgetUsedToday() + " / limit " + trough.getFeedLimit());
        animals.forEach((name, animal) -> System.out.println("  " + name + ": " + (animal.isHungry() ? "still hungry" : "ate from the trough")));
        // Scans the floor area at y 1 for poop blocks; COUNT is how many are piled in one block.
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                final BlockState state = level.getBlockState(new BlockPos(x, 1, z));
                if (state.is(ModBlocks.POOP.get())) {
                    System.out.println("  poop at " + x + ", 1, " + z + " (pile of " + state.getValue(PoopGroundcoverBlock.COUNT) + ")");
                }
            }
        }
        // The level keeps a list of the sounds it played, and its size is printed.
        System.out.println("  sounds played: " + level.playedSounds.size());
        server.stop();
    }

    private static TFCAnimal animal(ServerLevel level, TFCAnimalProperties.Age age, double x, double z) {
        // Every animal here eats only wheat, the food in the trough.
        final TFCAnimal animal = new TFCAnimal(level, age, Items.WHEAT);
        animal.setPos(x, 1, z);
        level.addFreshEntity(animal);
        return animal;
    }
}
