// Stand-in for Forge's ModLoadingContext, not the real host: takes the registrations of the mod
// being constructed, its config file under <game folder>/config and its extension points.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final Map<String, Map<Class<?>, Supplier<?>>> extensionPoints = new HashMap<>();
    private String activeModId;
    private Path gameDir;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Called by the loader as a new game starts, before it constructs the mod. */
    void begin(String modId, Path gameDir) {
        extensionPoints.clear();
        this.activeModId = modId;
        this.gameDir = gameDir;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String fileName = activeModId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        spec.load(gameDir.resolve("config").resolve(fileName));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.computeIfAbsent(activeModId, id -> new HashMap<>()).put(point, extension);
    }

    public <T> Optional<T> getExtensionPoint(String modId, Class<T> point) {
        Supplier<?> supplier = extensionPoints.getOrDefault(modId, Map.of()).get(point);
        return Optional.ofNullable(supplier).map(s -> point.cast(s.get()));
    }
}
