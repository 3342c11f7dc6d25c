// Plain stand-in for Minecraft's HolderLookup, so the mod runs without the game. Lookups go to BuiltInRegistries.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
