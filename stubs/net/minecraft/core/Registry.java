// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();
    private final Identifier defaultId;

    public Registry(Identifier defaultId) { this.defaultId = defaultId; }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // Registration is never frozen here, unlike Minecraft's registries after startup.
        if (registry.values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id);
        return value;
    }

    public T getValue(Identifier id) {
        T value = values.get(id);
        return value == null && defaultId != null ? values.get(defaultId) : value;
    }

    public Identifier getKey(T value) {
        for (Map.Entry<Identifier, T> entry : values.entrySet())
            if (entry.getValue() == value) return entry.getKey();
        return defaultId;
    }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        T value = values.get(key.identifier());
        // Throws NoSuchElementException here, while Minecraft throws IllegalStateException.
        if (value == null) throw new NoSuchElementException("Missing " + key.identifier());
        return new Holder<>(key, value);
    }
}
