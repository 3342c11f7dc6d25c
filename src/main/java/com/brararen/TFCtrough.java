package com.brararen;

import com.mojang.logging.LogUtils;
import com.brararen.tfctrough.client.ClientModEvents;
import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.registration.ModBlockEntities;
import com.brararen.tfctrough.registration.ModBlocks;
import com.brararen.tfctrough.registration.ModCreativeTabs;
import com.brararen.tfctrough.registration.ModItems;
import com.brararen.tfctrough.registration.ModMenus;
import com.brararen.tfctrough.registration.ModSounds;
import com.brararen.tfctrough.registration.ModTfcItems;
import com.brararen.tfctrough.world.poop.PoopEventHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Entry point. NeoForge builds this class once and passes in the mod event bus and container.
 */
@Mod(TFCtrough.MOD_ID)
public class TFCtrough {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "tfctrough";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Each DeferredRegister must be attached to the mod bus before registration runs, or its
     * entries never appear in the game registries.
     */
    public TFCtrough(IEventBus modEventBus, ModContainer modContainer) {
        // Register all registries via DeferredRegister
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        // This is a second, separate ITEMS register and needs its own call.
        ModTfcItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);

        // Screen registration is client-only, so it is only hooked up on the client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientModEvents.register(modEventBus);
        }

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, TfcTroughConfig.SPEC);
        // This goes on the game event bus, not the mod bus, because it handles in-world events.
        NeoForge.EVENT_BUS.register(new PoopEventHandler());
    }
}
