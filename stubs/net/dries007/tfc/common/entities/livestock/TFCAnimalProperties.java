// Plain stand-in for TFC's TFCAnimalProperties, so the mod runs without TFC: food, hunger, age and mating time.
package net.dries007.tfc.common.entities.livestock;

import net.minecraft.world.item.ItemStack;

public interface TFCAnimalProperties {
    boolean isFood(ItemStack stack);

    boolean isHungry();

    void setLastFedNow();

    void setLastMatedNow();

    Age getAgeType();

    enum Age {
        /**
         * There is no OLD age here, unlike TFC's Age.
         */
        CHILD, ADULT
    }
}
