/*
 * Registers the poop sound event under tfctrough as a variable-range event, so how far it can be
 * heard scales with the volume it is played at.
 */
package com.brararen.tfctrough.registration;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {

    private ModSounds() {
    }

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "tfctrough");

    public static final DeferredHolder<SoundEvent, SoundEvent> POOP =
            SOUND_EVENTS.register("poop", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("tfctrough", "poop")
            ));
}
