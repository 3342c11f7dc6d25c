// Plain stand-in for Minecraft's MinecraftServer, so the mod runs without the game: one level, ticked on demand.
package net.minecraft.server;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(Level.OVERWORLD);

    public ServerLevel overworld() {
        return overworld;
    }

    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }

    /**
     * No ServerTickEvent.Pre is posted, unlike NeoForge, which posts one before the levels tick.
     */
    public void tickServer() {
        for (ServerLevel level : getAllLevels()) {
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        for (ServerLevel level : getAllLevels()) {
            for (Player player : level.players()) {
                if (player.containerMenu != null) {
                    player.containerMenu.broadcastChanges();
                }
            }
        }
        // Client and server share the process, as in single player: the client ticks with the server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            Minecraft.getInstance().tick();
        }
    }

    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
