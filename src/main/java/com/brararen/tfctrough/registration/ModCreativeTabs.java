/*
 * Registers one creative tab, placed after the combat tab, with the wood trough as its icon. It
 * lists the trough items and poop.
 */
package com.brararen.tfctrough.registration;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    private ModCreativeTabs() {
    }

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "tfctrough");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TFCTROUGH =
            CREATIVE_MODE_TABS.register("tfctrough", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.tfctrough"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> new ItemStack(ModItems.FEEDING_TROUGH.get()))
                    .displayItems((parameters, output) -> {
                        // The order of accept calls is the order shown in the tab. The pottery
                        // entries come from ModTfcItems, so the tab mixes items from two
                        // registers.
                        output.accept(ModItems.FEEDING_TROUGH.get());
                        output.accept(ModItems.METAL_FEEDING_TROUGH.get());
                        output.accept(ModTfcItems.POTTERY_FEEDING_TROUGH.get());
                        output.accept(ModTfcItems.UNFIRED_POTTERY_FEEDING_TROUGH.get());
                        output.accept(ModItems.POOP.get());
                    })
                    .build());
}
