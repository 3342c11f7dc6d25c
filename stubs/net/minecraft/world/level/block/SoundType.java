// Plain stand-in for Minecraft's SoundType, so the mod runs without the game: only the place sound.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Minecraft's SoundType also carries volume and pitch, which this stub has none of.
 */
public final class SoundType {
    public static final SoundType WOOD = new SoundType("block.wood.place");
    public static final SoundType METAL = new SoundType("block.metal.place");
    public static final SoundType STONE = new SoundType("block.stone.place");
    public static final SoundType GRAVEL = new SoundType("block.gravel.place");
    public static final SoundType SLIME_BLOCK = new SoundType("block.slime_block.place");

    private final SoundEvent placeSound;

    private SoundType(String placeSound) {
        this.placeSound = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(placeSound));
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
