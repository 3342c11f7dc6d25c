// Plain stand-in for Minecraft's Items, so the mod runs without the game: wheat only, as animal food.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item WHEAT = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace("wheat"), new Item(new Item.Properties()));

    private Items() {
    }
}
