/*
 * Registers the mod's five blocks under tfctrough with their physical properties. The three
 * troughs use dedicated block classes, the unfired pottery trough is a plain Block, and poop uses
 * a groundcover class. Each block is created lazily by its supplier when the registry fires.
 */
package com.brararen.tfctrough.registration;

import com.brararen.tfctrough.world.block.FeedingTroughBlock;
import com.brararen.tfctrough.world.block.MetalFeedingTroughBlock;
import com.brararen.tfctrough.world.block.PoopGroundcoverBlock;
import com.brararen.tfctrough.world.block.PotteryFeedingTroughBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    private ModBlocks() {
    }

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("tfctrough");

    /**
     * noOcclusion tells the renderer the block does not fill its cube, so the faces of
     * neighbouring blocks are still drawn.
     */
    public static final DeferredBlock<Block> FEEDING_TROUGH = BLOCKS.register("feeding_trough",
            () -> new FeedingTroughBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    /**
     * The metal trough is harder (strength 5), and requiresCorrectToolForDrops means it drops only
     * when mined with a suitable tool.
     */
    public static final DeferredBlock<Block> METAL_FEEDING_TROUGH = BLOCKS.register("metal_feeding_trough",
            () -> new MetalFeedingTroughBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(5.0F)
                    .sound(SoundType.METAL)
                    .requiresCorrectToolForDrops()
                    .noOcclusion()));

    /**
     * The fired pottery trough is softer than wood (strength 1.5) and uses stone sounds.
     */
    public static final DeferredBlock<Block> POTTERY_FEEDING_TROUGH = BLOCKS.register("pottery_feeding_trough",
            () -> new PotteryFeedingTroughBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.TERRACOTTA_ORANGE)
                    .strength(1.5F)
                    .sound(SoundType.STONE)
                    .noOcclusion()));

    // Plain block backing the unfired pottery trough item.
    public static final DeferredBlock<Block> UNFIRED_POTTERY_FEEDING_TROUGH = BLOCKS.register("unfired_pottery_feeding_trough",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.CLAY)
                    .strength(0.8F)
                    .sound(SoundType.GRAVEL)
                    .noOcclusion()));

    /**
     * Poop has no collision and breaks instantly. The suffocation and view-blocking predicates
     * always return false, so standing inside it neither hurts nor darkens the view.
     */
    public static final DeferredBlock<Block> POOP = BLOCKS.register("poop",
            () -> new PoopGroundcoverBlock(BlockBehaviour.Properties.of()
                    .sound(SoundType.SLIME_BLOCK)
                    .noCollission()
                    .noOcclusion()
                    .instabreak()
                    .isSuffocating((state, level, pos) -> false)
                    .isViewBlocking((state, level, pos) -> false)));
}
