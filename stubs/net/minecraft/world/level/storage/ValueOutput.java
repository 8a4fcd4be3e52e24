// Stand-in for Minecraft's ValueOutput: named values in a JSON object, which outlives the run.
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;

public final class ValueOutput {
    private final JsonObject json;

    public ValueOutput(JsonObject json) { this.json = json; }
    public void putInt(String key, int value) { json.addProperty(key, value); }
    public void putString(String key, String value) { json.addProperty(key, value); }

    public ValueOutput child(String key) {
        JsonObject child = new JsonObject();
        json.add(key, child);
        return new ValueOutput(child);
    }
}
