// Stand-in for Minecraft's Component, not the real host: literal or translatable text, resolved
// through the loaded language file with its arguments filled in.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

public class Component {
    private final String key;
    private final String text;
    private final Object[] args;

    private Component(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public static Component m_237115_(String key) {
        return new Component(key, null, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, null, args.clone());
    }

    public static Component m_237119_() {
        return literal("");
    }

    public static Component literal(String text) {
        return new Component(null, text, new Object[0]);
    }

    public String getString() {
        if (key == null) return text;
        String pattern = Language.getOrDefault(key);
        Object[] filled = Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg))
                .toArray();
        try {
            // Minecraft parses only %s and %n$s itself, but this stub uses String.format and gives
            // the raw pattern when formatting fails.
            return String.format(pattern, filled);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
