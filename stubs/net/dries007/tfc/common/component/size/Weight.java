// Plain stand-in for TFC's Weight, so the mod runs without TFC.
package net.dries007.tfc.common.component.size;

public enum Weight {
    /**
     * Only MEDIUM exists here, whereas TFC's Weight also has lighter and heavier sizes.
     */
    MEDIUM(16);

    public final int stackSize;

    Weight(int stackSize) {
        this.stackSize = stackSize;
    }
}
