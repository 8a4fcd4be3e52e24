// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.ResourceManager;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<String>> MEMBERS = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) { return new TagKey<>(registry, location); }

    public boolean contains(Identifier id) {
        return MEMBERS.computeIfAbsent(this, tag -> {
            Set<String> members = new HashSet<>();
            String path = "data/" + location.namespace() + "/tags/" + registry.identifier().path() + "/" + location.path() + ".json";
            // A value starting with # stays a literal string here, unlike Minecraft, which expands
            // it into that tag's members.
            for (JsonElement file : ResourceManager.readAll(path))
                for (JsonElement value : file.getAsJsonObject().getAsJsonArray("values")) members.add(value.getAsString());
            return members;
        }).contains(id.toString());
    }
}
