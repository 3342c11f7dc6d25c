package com.brararen.tfctrough.world.block;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

/**
 * Where a trough block sits in a merged triplet; SINGLE when it is not part of one.
 */
public enum TroughPart implements StringRepresentable {
    /**
     * The default state, and the only part that uses the single-trough feed limit.
     */
    SINGLE,
    LEFT,
    MIDDLE,
    RIGHT;

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
