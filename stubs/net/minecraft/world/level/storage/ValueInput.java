// Stand-in for Minecraft's ValueInput: reads what ValueOutput wrote.
package net.minecraft.world.level.storage;

import com.google.gson.*;
import java.util.Set;

public final class ValueInput {
    private final JsonObject json;

    public ValueInput(JsonObject json) { this.json = json; }

    /**
     * A stored value of the wrong type throws here, where Minecraft returns the fallback.
     */
    public int getIntOr(String key, int fallback) {
        JsonElement value = json.get(key);
        return value != null ? value.getAsInt() : fallback;
    }

    public String getStringOr(String key, String fallback) {
        JsonElement value = json.get(key);
        return value != null ? value.getAsString() : fallback;
    }

    public ValueInput childOrEmpty(String key) {
        JsonElement value = json.get(key);
        return new ValueInput(value != null ? value.getAsJsonObject() : new JsonObject());
    }

    public Set<String> keySet() { return json.keySet(); }
}
