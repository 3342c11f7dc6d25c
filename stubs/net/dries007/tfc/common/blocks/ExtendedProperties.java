// Plain stand-in for TFC's ExtendedProperties, so the mod runs without TFC: wraps the block properties.
package net.dries007.tfc.common.blocks;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ExtendedProperties {
    private final BlockBehaviour.Properties properties;

    private ExtendedProperties(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public static ExtendedProperties of(BlockBehaviour.Properties properties) {
        return new ExtendedProperties(properties);
    }

    public BlockBehaviour.Properties properties() {
        return properties;
    }
}
