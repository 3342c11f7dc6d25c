/*
 * Builds one NeoForge config spec in a static initializer: a poop section, then a troughs section
 * with wood, metal and pottery subsections. Each push is matched by a pop, so keys nest as poop.*,
 * troughs.wood.*, troughs.metal.* and troughs.pottery.*. The public fields are the value handles
 * read elsewhere. The two static helpers turn a configured scan size into an odd full width and
 * the half-extent on each side of the trough.
 */
package com.brararen.tfctrough.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class TfcTroughConfig {

    public static final ModConfigSpec SPEC;

    public static final PoopConfig POOP;
    public static final WoodTroughConfig WOOD_TROUGH;
    public static final MetalTroughConfig METAL_TROUGH;
    public static final PotteryTroughConfig POTTERY_TROUGH;

    private TfcTroughConfig() {
    }

    static {
        // The order of push, define and pop calls sets the file layout. The fields are assigned
        // here so they can stay final.
        final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("Poop drop and sound settings.").push("poop");
        POOP = new PoopConfig(builder);
        builder.pop();

        builder.comment("Feeding trough settings.").push("troughs");

        builder.push("wood");
        WOOD_TROUGH = new WoodTroughConfig(builder);
        builder.pop();

        builder.push("metal");
        METAL_TROUGH = new MetalTroughConfig(builder);
        builder.pop();

        builder.push("pottery");
        POTTERY_TROUGH = new PotteryTroughConfig(builder);
        builder.pop();

        // This closes the outer troughs section; without it the section stack would be left open
        // when build() runs.
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Clamps the size to 1..63, then bumps even values up to the next odd one so the scanned area
     * has a centre block. Examples: 4 becomes 5, 0 becomes 1, 64 becomes 63, and 7 stays 7.
     */
    public static int centeredRangeSize(int size) {
        int safe = Math.max(1, Math.min(63, size));
        if ((safe & 1) == 0) {
            safe = Math.min(63, safe + 1);
        }
        return safe;
    }

    /**
     * Gives the blocks scanned on each side of the centre, so the full width is 2 * result + 1.
     * Examples: 5 gives 2, 4 rounds to 5 and gives 2, and 1 gives 0.
     */
    public static int centeredInflate(int size) {
        return (centeredRangeSize(size) - 1) / 2;
    }

    /**
     * Defines the five keys that every trough subsection shares, in a fixed order, before any keys
     * that a subclass adds.
     */
    public abstract static class BaseTroughConfig {
        public final ModConfigSpec.IntValue rangeX;
        public final ModConfigSpec.IntValue rangeY;
        public final ModConfigSpec.IntValue rangeZ;
        public final ModConfigSpec.IntValue maxFeedLimit;
        public final ModConfigSpec.IntValue feedRatePerSecond;

        protected BaseTroughConfig(ModConfigSpec.Builder builder, int defaultRangeX, int defaultRangeY, int defaultRangeZ, int defaultMaxFeedLimit, int defaultFeedRatePerSecond) {
            this.rangeX = builder.comment("Feeding scan size in X (full width, e.g. 5 means 5x?x?). Prefer odd numbers.")
                .defineInRange("range_x", defaultRangeX, 1, 63);
            this.rangeY = builder.comment("Feeding scan size in Y (full height). Prefer odd numbers.")
                .defineInRange("range_y", defaultRangeY, 1, 63);
            this.rangeZ = builder.comment("Feeding scan size in Z (full depth). Prefer odd numbers.")
                .defineInRange("range_z", defaultRangeZ, 1, 63);
            this.maxFeedLimit = builder.comment("Maximum daily feed budget (what the slider can go up to).")
                .defineInRange("max_feed_limit", defaultMaxFeedLimit, 0, 4096);
            this.feedRatePerSecond = builder.comment("Feeding throughput. How many feed actions can happen per second (0 disables feeding).")
                .defineInRange("feed_rate_per_second", defaultFeedRatePerSecond, 0, 256);
        }
    }

    /**
     * Holds the per-tick limits for poop placement and its sound, plus the volume and pitch
     * bounds. Each min and max is its own key.
     */
    public static final class PoopConfig {
        public final ModConfigSpec.IntValue dropsPerTick;
        public final ModConfigSpec.IntValue soundsPerTick;
        public final ModConfigSpec.DoubleValue soundVolumeMin;
        public final ModConfigSpec.DoubleValue soundVolumeMax;
        public final ModConfigSpec.DoubleValue soundPitchMin;
        public final ModConfigSpec.DoubleValue soundPitchMax;

        private PoopConfig(ModConfigSpec.Builder builder) {
            this.dropsPerTick = builder.comment("How many pending poop placement attempts can be processed per server tick (per dimension). Lower values reduce lag spikes.")
                .defineInRange("drops_per_tick", 64, 1, 4096);
            this.soundsPerTick = builder.comment("How many successful poop placement sounds can play per server tick (per dimension). Set to 0 to disable.")
                .defineInRange("sounds_per_tick", 8, 0, 256);
            this.soundVolumeMin = builder.comment("Minimum volume for the poop sound.")
                .defineInRange("sound_volume_min", 0.9, 0.0, 1.0);
            this.soundVolumeMax = builder.comment("Maximum volume for the poop sound.")
                .defineInRange("sound_volume_max", 1.0, 0.0, 1.0);
            this.soundPitchMin = builder.comment("Minimum pitch for the poop sound.")
                .defineInRange("sound_pitch_min", 0.95, 0.5, 2.0);
            this.soundPitchMax = builder.comment("Maximum pitch for the poop sound.")
                .defineInRange("sound_pitch_max", 1.05, 0.5, 2.0);
        }
    }

    /**
     * Wood defaults are a 5x5x5 scan, a budget of 8 and a rate of 2, plus a separate budget of 32
     * for the large variant.
     */
    public static final class WoodTroughConfig extends BaseTroughConfig {
        public final ModConfigSpec.IntValue largeMaxFeedLimit;

        private WoodTroughConfig(ModConfigSpec.Builder builder) {
            super(builder, 5, 5, 5, 8, 2);
            this.largeMaxFeedLimit = builder.comment("Maximum daily feed budget for the large (3-block) wood trough.")
                .defineInRange("large_max_feed_limit", 32, 0, 4096);
        }
    }

    /**
     * Metal defaults are a 9x5x9 scan, a budget of 16 and a rate of 4, plus a separate budget of
     * 64 for the large variant.
     */
    public static final class MetalTroughConfig extends BaseTroughConfig {
        public final ModConfigSpec.IntValue largeMaxFeedLimit;

        private MetalTroughConfig(ModConfigSpec.Builder builder) {
            super(builder, 9, 5, 9, 16, 4);
            this.largeMaxFeedLimit = builder.comment("Maximum daily feed budget for the large (3-block) metal trough.")
                .defineInRange("large_max_feed_limit", 64, 0, 4096);
        }
    }

    /**
     * Pottery defaults are a 3x3x3 scan, a budget of 4 and a rate of 1, with no large-variant key.
     */
    public static final class PotteryTroughConfig extends BaseTroughConfig {
        private PotteryTroughConfig(ModConfigSpec.Builder builder) {
            super(builder, 3, 3, 3, 4, 1);
        }
    }
}
