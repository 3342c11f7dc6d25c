/*
 * Hooks screen factories for the mod's three menu types onto the mod event bus. The 9- and 27-slot
 * trough menus both open a TroughScreen, which sizes itself from its menu's row count, and the
 * pottery trough menu opens a PotteryTroughScreen. register has to run while the mod bus is being
 * set up, before RegisterMenuScreensEvent fires.
 */
package com.brararen.tfctrough.client;

import com.brararen.tfctrough.client.screen.PotteryTroughScreen;
import com.brararen.tfctrough.client.screen.TroughScreen;
import com.brararen.tfctrough.registration.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class ClientModEvents {
    private ClientModEvents() {}

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ClientModEvents::registerScreens);
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.TROUGH_9.get(), (menu, playerInventory, title) ->
                new TroughScreen(menu, playerInventory, title));
        event.register(ModMenus.TROUGH_27.get(), (menu, playerInventory, title) ->
                new TroughScreen(menu, playerInventory, title));
        event.register(ModMenus.POTTERY_TROUGH.get(), (menu, playerInventory, title) ->
                new PotteryTroughScreen(menu, playerInventory, title));
    }
}
