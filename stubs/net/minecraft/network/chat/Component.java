// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import java.util.*;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        if (args == null) return key;
        Object[] values = new Object[args.length];
        for (int index = 0; index < args.length; index++)
            values[index] = args[index] instanceof Component component ? component.getString() : args[index];
        String[] parts = key.split("\\.");
        // Looks only in the en_us file of the namespace taken from the key's second segment, while
        // Minecraft merges all loaded language files.
        String format = parts.length > 1 ? language(parts[1]).get(key) : null;
        // String.format accepts more specifiers than Minecraft's substitution, which handles only
        // %s forms.
        return format == null ? key : String.format(format, values);
    }

    private static Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, name -> {
            Map<String, String> language = new HashMap<>();
            for (JsonElement file : ResourceManager.readAll("assets/" + name + "/lang/en_us.json"))
                file.getAsJsonObject().entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
            return language;
        });
    }
}
