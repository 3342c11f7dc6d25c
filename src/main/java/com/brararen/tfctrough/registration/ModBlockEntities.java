/*
 * Registers the three trough block entity types under the tfctrough namespace. Each type is bound
 * to its block entity constructor and to the one matching block from ModBlocks. The suppliers run
 * when the registry fires, and their .get() calls rely on those blocks already being registered by
 * then.
 */
package com.brararen.tfctrough.registration;

import com.brararen.tfctrough.world.blockentity.FeedingTroughBlockEntity;
import com.brararen.tfctrough.world.blockentity.MetalFeedingTroughBlockEntity;
import com.brararen.tfctrough.world.blockentity.PotteryFeedingTroughBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    private ModBlockEntities() {
    }

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "tfctrough");

    /**
     * Passing null to build attaches no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FeedingTroughBlockEntity>> FEEDING_TROUGH =
            BLOCK_ENTITIES.register("feeding_trough", () ->
                    BlockEntityType.Builder.of(FeedingTroughBlockEntity::new, ModBlocks.FEEDING_TROUGH.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MetalFeedingTroughBlockEntity>> METAL_FEEDING_TROUGH =
            BLOCK_ENTITIES.register("metal_feeding_trough", () ->
                    BlockEntityType.Builder.of(MetalFeedingTroughBlockEntity::new, ModBlocks.METAL_FEEDING_TROUGH.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PotteryFeedingTroughBlockEntity>> POTTERY_FEEDING_TROUGH =
            BLOCK_ENTITIES.register("pottery_feeding_trough", () ->
                    BlockEntityType.Builder.of(PotteryFeedingTroughBlockEntity::new, ModBlocks.POTTERY_FEEDING_TROUGH.get()).build(null));
}
