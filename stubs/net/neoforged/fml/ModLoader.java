// Plain stand-in for NeoForge's mod loader, so the mod runs without the game: the host's part of booting one mod.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final List<ResourceKey<?>> REGISTRY_ORDER = List.of(Registries.SOUND_EVENT, Registries.BLOCK, Registries.ITEM,
            Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB);
    private static ModContainer container;

    private ModLoader() {
    }

    /** Boots the mod once per JVM; later calls only check its metadata again. */
    public static synchronized void load(Class<?> modClass) {
        final String modId = modClass.getAnnotation(Mod.class).value();
        checkMetadata(modId);
        if (container != null) {
            return;
        }
        final IEventBus modBus = BusBuilder.builder().build();
        final ModContainer created = new ModContainer(modId);
        try {
            // Only a public constructor taking exactly (IEventBus, ModContainer) works here, while
            // NeoForge also accepts other parameter sets, for example one that adds Dist.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, created);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modId, e);
        }
        container = created;
        loadConfigs();
        for (ResourceKey<?> registry : REGISTRY_ORDER) {
            modBus.post(new RegisterEvent(registry));
        }
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.post(new RegisterMenuScreensEvent());
        }
    }

    private static void checkMetadata(String modId) {
        final URL metadata = Thread.currentThread().getContextClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (metadata == null) {
            throw new IllegalStateException("META-INF/neoforge.mods.toml is missing");
        }
        try (Reader reader = new InputStreamReader(metadata.openStream(), StandardCharsets.UTF_8)) {
            final List<Config> mods = new TomlParser().parse(reader).get("mods");
            if (mods == null || mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
                throw new IllegalStateException("META-INF/neoforge.mods.toml does not declare mod " + modId);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads each registered config from config/<file> in the working directory; without the file, defaults apply. */
    public static synchronized void loadConfigs() {
        for (ModConfig config : container.getConfigs()) {
            final Path file = Path.of("config", config.getFileName());
            UnmodifiableConfig values = null;
            if (Files.isRegularFile(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    values = new TomlParser().parse(reader);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            // If no file exists, this stub applies defaults without writing one, while NeoForge
            // creates the config file with its default values.
            config.spec().acceptConfig(values);
        }
    }
}
