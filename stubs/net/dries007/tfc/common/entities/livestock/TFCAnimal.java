// Plain stand-in for TFC's animals, so the mod runs without TFC: one plain animal that eats the foods it is given and
// is hungry when it has not been fed within a calendar day.
package net.dries007.tfc.common.entities.livestock;

import java.util.Set;

import net.dries007.tfc.util.calendar.Calendars;
import net.dries007.tfc.util.calendar.ICalendar;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TFCAnimal extends LivingEntity implements TFCAnimalProperties {
    private final Age age;
    private final Set<Item> foods;
    private long lastFed = Long.MIN_VALUE;
    private long lastMated = Long.MIN_VALUE;

    public TFCAnimal(Level level, Age age, Item... foods) {
        super(level);
        this.age = age;
        this.foods = Set.of(foods);
    }

    private long now() {
        return Calendars.get(level()).getTicks();
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return !stack.isEmpty() && foods.contains(stack.getItem());
    }

    @Override
    public boolean isHungry() {
        return lastFed == Long.MIN_VALUE || now() - lastFed >= ICalendar.TICKS_IN_DAY;
    }

    @Override
    public void setLastFedNow() {
        lastFed = now();
    }

    @Override
    public void setLastMatedNow() {
        lastMated = now();
    }

    public long getLastMated() {
        return lastMated;
    }

    @Override
    public Age getAgeType() {
        return age;
    }

    /**
     * Hand-feeding here only sets the fed time and uses up one item, unlike TFC, where it also
     * raises the animal's familiarity.
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        final ItemStack stack = player.getItemInHand(hand);
        if (isHungry() && isFood(stack)) {
            setLastFedNow();
            if (!player.isCreative()) {
                stack.shrink(1);
            }
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        return InteractionResult.PASS;
    }
}
