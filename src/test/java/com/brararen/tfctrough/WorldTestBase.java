/*
 * Gives the tests a per-test server, level and player in protected fields. Its helpers place
 * blocks and animals one block above the floor, fill the player's selected slot, use a block and
 * run server ticks.
 */
package com.brararen.tfctrough;

import com.brararen.TFCtrough;

import net.dries007.tfc.common.entities.livestock.TFCAnimal;
import net.dries007.tfc.common.entities.livestock.TFCAnimalProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod once, as the loader does, and gives each test a fresh server whose level has a stone floor at y 0
 * from -8 to 8, a player and the clock at hour 6.
 */
public abstract class WorldTestBase {
    /**
     * Replaced before each test, so nothing carries over between tests through these fields.
     */
    protected MinecraftServer server;
    protected ServerLevel level;
    protected Player player;

    @BeforeAll
    static void boot() {
        // Static and run once per test class, before any server is made.
        ModLoader.load(TFCtrough.class);
    }

    @BeforeEach
    void startServer() {
        server = new MinecraftServer();
        level = server.overworld();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState());
            }
        }
        player = new Player(level);
        level.addFreshEntity(player);
        level.setDayTime(6000);
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    /**
     * y 1 is just above the floor, which covers x and z from -8 to 8 only.
     */
    protected BlockPos place(Block block, int x, int z) {
        final BlockPos pos = new BlockPos(x, 1, z);
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        return pos;
    }

    protected TFCAnimal animal(TFCAnimalProperties.Age age, double x, double z, Item... foods) {
        // With no foods given, the animal eats wheat, the food the tests put in the troughs.
        final TFCAnimal animal = new TFCAnimal(level, age, foods.length == 0 ? new Item[] {Items.WHEAT} : foods);
        animal.setPos(x, 1, z);
        level.addFreshEntity(animal);
        return animal;
    }

    protected void hold(Item item, int count) {
        // Overwrites whatever the selected slot held.
        player.getInventory().setItem(player.getInventory().selected, new ItemStack(item, count));
    }

    /** The player uses the block with whatever is in the main hand, as a right click does. */
    protected void use(BlockPos pos) {
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /**
     * Runs the given number of server ticks one after another; zero or less runs none.
     */
    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }
}
