/*
 * Registers three menu types. The two trough menus differ only in the slot count passed to
 * TroughMenu, 9 or 27, and the pottery trough has its own menu class. The client-side factories
 * ignore the extra data buffer. Each lambda refers back to its own holder, which is resolved only
 * when a menu is built, after registration.
 */
package com.brararen.tfctrough.registration;

import com.brararen.tfctrough.world.inventory.PotteryTroughMenu;
import com.brararen.tfctrough.world.inventory.TroughMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    private ModMenus() {
    }

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "tfctrough");

    public static final DeferredHolder<MenuType<?>, MenuType<TroughMenu>> TROUGH_9 =
            MENUS.register("trough_9", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    new TroughMenu(ModMenus.TROUGH_9.get(), windowId, inv, 9)));

    public static final DeferredHolder<MenuType<?>, MenuType<TroughMenu>> TROUGH_27 =
            MENUS.register("trough_27", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    new TroughMenu(ModMenus.TROUGH_27.get(), windowId, inv, 27)));

    public static final DeferredHolder<MenuType<?>, MenuType<PotteryTroughMenu>> POTTERY_TROUGH =
            MENUS.register("pottery_trough", () -> IMenuTypeExtension.create((windowId, inv, data) ->
                    new PotteryTroughMenu(ModMenus.POTTERY_TROUGH.get(), windowId, inv)));
}
