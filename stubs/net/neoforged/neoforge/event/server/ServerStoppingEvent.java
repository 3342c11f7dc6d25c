// Plain stand-in for NeoForge's ServerStoppingEvent, so the mod runs without the game.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

/**
 * The server is dropped; NeoForge's event offers it through getServer.
 */
public class ServerStoppingEvent extends Event {
    public ServerStoppingEvent(MinecraftServer server) {
    }
}
