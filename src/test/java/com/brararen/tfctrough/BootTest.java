/*
 * Startup tests over the registered content. They check that every deferred holder resolves, that
 * the two pottery items carry TFC-namespaced ids, that each menu type's registered screen factory
 * gives the expected screen class, and that mod loading throws IllegalStateException when
 * neoforge.mods.toml cannot be found. Further tests check the creative tab's item order and title,
 * the item tooltips, and that a config file under config in the working directory is read. Tests
 * that change config or the class loader restore them in finally blocks, so later tests see the
 * defaults.
 */
package com.brararen.tfctrough;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brararen.TFCtrough;
import com.brararen.tfctrough.client.screen.PotteryTroughScreen;
import com.brararen.tfctrough.client.screen.TroughScreen;
import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.registration.ModBlockEntities;
import com.brararen.tfctrough.registration.ModBlocks;
import com.brararen.tfctrough.registration.ModCreativeTabs;
import com.brararen.tfctrough.registration.ModItems;
import com.brararen.tfctrough.registration.ModMenus;
import com.brararen.tfctrough.registration.ModSounds;
import com.brararen.tfctrough.registration.ModTfcItems;
import com.brararen.tfctrough.world.inventory.PotteryTroughMenu;
import com.brararen.tfctrough.world.inventory.TroughMenu;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

class BootTest extends WorldTestBase {
    /**
     * Builds the tooltip of a fresh one-item stack with an empty context and the normal flag, and
     * returns the lines as plain strings for text comparison.
     */
    private static List<String> tooltip(Item item) {
        final List<Component> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void bootBindsEveryHolderAndScreenAndNeedsTheModsToml() {
        Stream.of(ModBlocks.FEEDING_TROUGH, ModBlocks.METAL_FEEDING_TROUGH, ModBlocks.POTTERY_FEEDING_TROUGH,
                ModBlocks.UNFIRED_POTTERY_FEEDING_TROUGH, ModBlocks.POOP, ModItems.FEEDING_TROUGH, ModItems.METAL_FEEDING_TROUGH,
                ModItems.POOP, ModTfcItems.POTTERY_FEEDING_TROUGH, ModTfcItems.UNFIRED_POTTERY_FEEDING_TROUGH,
                ModBlockEntities.FEEDING_TROUGH, ModBlockEntities.METAL_FEEDING_TROUGH, ModBlockEntities.POTTERY_FEEDING_TROUGH,
                ModMenus.TROUGH_9, ModMenus.TROUGH_27, ModMenus.POTTERY_TROUGH, ModCreativeTabs.TFCTROUGH, ModSounds.POOP)
                .map(DeferredHolder::get).forEach(value -> assertNotNull(value));
        // These two items come from this mod, but the assertions require them to sit in the tfc
        // namespace under ceramic/.
        assertEquals("tfc:ceramic/pottery_feeding_trough", BuiltInRegistries.ITEM.getKey(ModTfcItems.POTTERY_FEEDING_TROUGH.get()).toString());
        assertEquals("tfc:ceramic/unfired_pottery_feeding_trough", BuiltInRegistries.ITEM.getKey(ModTfcItems.UNFIRED_POTTERY_FEEDING_TROUGH.get()).toString());

        // A throwaway player in the test level supplies the inventory that the menu factories
        // need.
        final Inventory inventory = new Player(level).getInventory();
        final Component title = Component.empty();
        // MenuType.create(id, inventory) builds menus with no trough behind them; the 27-slot type
        // must still report 27 trough slots.
        final TroughMenu menu9 = ModMenus.TROUGH_9.get().create(1, inventory);
        final TroughMenu menu27 = ModMenus.TROUGH_27.get().create(2, inventory);
        final PotteryTroughMenu pottery = ModMenus.POTTERY_TROUGH.get().create(3, inventory);
        assertEquals(27, menu27.getTroughSlotCount());
        // getConstructor returns the registered screen factory; the 9- and 27-slot menus map to
        // TroughScreen and the pottery menu to PotteryTroughScreen.
        assertInstanceOf(TroughScreen.class, MenuScreens.getConstructor(ModMenus.TROUGH_9.get()).create(menu9, inventory, title));
        assertInstanceOf(TroughScreen.class, MenuScreens.getConstructor(ModMenus.TROUGH_27.get()).create(menu27, inventory, title));
        assertInstanceOf(PotteryTroughScreen.class, MenuScreens.getConstructor(ModMenus.POTTERY_TROUGH.get()).create(pottery, inventory, title));

        final Thread thread = Thread.currentThread();
        final ClassLoader original = thread.getContextClassLoader();
        // This child loader hides only the neoforge.mods.toml resource and hands every other
        // lookup to the original loader, so the failing load can be traced to the missing file.
        thread.setContextClassLoader(new ClassLoader(original) {
            @Override
            public URL getResource(String name) {
                return name.equals("META-INF/neoforge.mods.toml") ? null : super.getResource(name);
            }
        });
        try {
            assertThrows(IllegalStateException.class, () -> ModLoader.load(TFCtrough.class));
        } finally {
            // Restored in finally so the hiding loader cannot affect later tests, even when the
            // assertion fails.
            thread.setContextClassLoader(original);
        }
    }

    @Test
    void creativeTabListsTheTroughsAndPoopInOrder() {
        final CreativeModeTab tab = ModCreativeTabs.TFCTROUGH.get();
        // buildContents fills the display list; the expected order is wood, metal, pottery,
        // unfired pottery, then poop.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(List.of(ModItems.FEEDING_TROUGH.get(), ModItems.METAL_FEEDING_TROUGH.get(), ModTfcItems.POTTERY_FEEDING_TROUGH.get(),
                ModTfcItems.UNFIRED_POTTERY_FEEDING_TROUGH.get(), ModItems.POOP.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals("TFC Trough", tab.getDisplayName().getString());
    }

    @Test
    void tooltipsShowRangeLimitAndMergeHint() {
        assertEquals(List.of("Feeding range: 5x5x5", "Daily feed limit: 8", "Place three in a row to make a large trough"),
                tooltip(ModItems.FEEDING_TROUGH.get()));
        // The pottery item has no merge hint, which matches its canMerge returning false.
        assertEquals(List.of("Feeding range: 3x3x3", "Daily feed limit: 4"), tooltip(ModTfcItems.POTTERY_FEEDING_TROUGH.get()));
        // With rangeX set to 4, the first tooltip line must still read 5x5x5; finally puts 5 back
        // whatever happens.
        TfcTroughConfig.WOOD_TROUGH.rangeX.set(4);
        try {
            assertEquals("Feeding range: 5x5x5", tooltip(ModItems.FEEDING_TROUGH.get()).get(0));
        } finally {
            TfcTroughConfig.WOOD_TROUGH.rangeX.set(5);
        }
    }

    @Test
    void configFileInTheWorkingDirectoryIsRead() throws Exception {
        // A relative path, so it resolves against the working directory of the test run.
        final Path file = Path.of("config", "tfctrough-common.toml");
        Files.createDirectories(file.getParent());
        try {
            // Only two wood keys are written; every other value keeps its default, which is why
            // the range shows as 7x5x5.
            Files.writeString(file, "[troughs.wood]\nrange_x = 7\nmax_feed_limit = 12\n");
            ModLoader.loadConfigs();
            assertEquals(7, TfcTroughConfig.WOOD_TROUGH.rangeX.get());
            assertEquals(12, TfcTroughConfig.WOOD_TROUGH.maxFeedLimit.get());
            assertEquals(List.of("Feeding range: 7x5x5", "Daily feed limit: 12"), tooltip(ModItems.FEEDING_TROUGH.get()).subList(0, 2));

            // The file is rewritten with range_x = 99, and after the reload the value must read
            // back as 5.
            Files.writeString(file, "[troughs.wood]\nrange_x = 99\n");
            ModLoader.loadConfigs();
            assertEquals(5, TfcTroughConfig.WOOD_TROUGH.rangeX.get());
        } finally {
            // Deleting the file and reloading restores the defaults for later tests.
            Files.deleteIfExists(file);
            ModLoader.loadConfigs();
        }
    }
}
