// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.server.packs.resources.ResourceManager;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() {
        // This is a fixed relative path, not the game directory's config folder.
        Path dir = Path.of("run", "config");
        dir.toFile().mkdirs();
        return dir;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (JsonElement mod : ResourceManager.readAll("fabric.mod.json")) {
            JsonObject entrypoints = mod.getAsJsonObject().getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    // Only a class name with a no-argument constructor works here, while Fabric
                    // also takes method and field references.
                    result.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException("Could not create entrypoint " + name, exception);
                }
            }
        }
        return result;
    }
}
