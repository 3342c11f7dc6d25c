// Plain stand-in for Minecraft's RegistryFriendlyByteBuf, so the mod runs without the game. No networking: it is never filled.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
