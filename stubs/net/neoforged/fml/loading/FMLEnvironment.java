// Plain stand-in for NeoForge's FMLEnvironment, so the mod runs without the game: client and server in one process.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
