// Stand-in for Minecraft's ResourceManager: JSON files from the class path.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class ResourceManager {
    public static List<JsonElement> readAll(String path) {
        List<JsonElement> result = new ArrayList<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    result.add(JsonParser.parseReader(reader));
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return result;
    }
}
