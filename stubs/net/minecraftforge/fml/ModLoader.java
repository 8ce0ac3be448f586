// Stand-in for Forge's mod loader, not the real host: starts a game in a game folder, reads
// META-INF/mods.toml, refuses a class whose @Mod id it does not list, loads the mod's English
// language file and constructs the mod class.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.locale.Language;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {

    /** Starts a new game in {@code gameDir}: empty event bus and translations, then the mod. */
    public static Object load(Path gameDir, Class<?> modClass) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass.getName() + " has no @Mod annotation");
        String modId = mod.value();
        ClassLoader loader = modClass.getClassLoader();
        if (!listedModIds(loader).contains(modId))
            throw new IllegalStateException("Mod id '" + modId + "' is not listed in META-INF/mods.toml");

        MinecraftForge.EVENT_BUS.clear();
        Language.clear();
        try (InputStream in = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in != null) Language.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the language file of " + modId, e);
        }
        ModLoadingContext.get().begin(modId, gameDir);
        try {
            return modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modId, e);
        }
    }

    private static List<String> listedModIds(ClassLoader loader) {
        try (InputStream in = loader.getResourceAsStream("META-INF/mods.toml")) {
            if (in == null) throw new IllegalStateException("META-INF/mods.toml is missing");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                List<Config> mods = new TomlParser().parse(reader).getOrElse("mods", List.of());
                return mods.stream().map(m -> m.<String>get("modId")).toList();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read META-INF/mods.toml", e);
        }
    }
}
