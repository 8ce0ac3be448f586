// Stand-in for Minecraft's Language, not the real host: the translation table that the loader
// fills from a mod's lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void load(InputStream json) {
        Map<String, String> entries = new Gson().fromJson(
                new InputStreamReader(json, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {}.getType());
        TRANSLATIONS.putAll(entries);
    }

    public static void clear() {
        TRANSLATIONS.clear();
    }

    /** The translation of the key, or the key itself where there is none. */
    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
