// Plain stand-in for Minecraft's BuiltInRegistries, so the mod runs without the game.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
    public static final Registry<Block> BLOCK = get(Registries.BLOCK);
    public static final Registry<Item> ITEM = get(Registries.ITEM);

    private BuiltInRegistries() {
    }

    /**
     * Any key gets a new empty registry on demand; Minecraft's built-in set is fixed.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>());
    }
}
