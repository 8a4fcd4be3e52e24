/*
 * Loads the mod's JSON settings from the Fabric config directory into the shared INSTANCE, which
 * holds built-in defaults until load runs. load writes a defaults file when none exists, parses it
 * with Gson, validates it, upgrades two old nether weights and rewrites the file if they changed.
 * Any exception, including a failed validation, resets INSTANCE to fresh defaults. The nested
 * classes are the Gson-mapped shape of the file: tick values, per-tier machine settings and
 * weighted loot entries filtered by dimension.
 */
package net.normera.virtualquarries;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

/**
 * Startup JSON config for machine tiers and weighted natural loot.
 */
public final class QuarryConfig {
    /**
     * Pretty printing keeps the generated and rewritten file readable for hand editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Other code reads this field directly, so it holds defaults until load replaces it; load
     * reassigns the whole object rather than mutating it.
     */
    public static Data INSTANCE = defaults();

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("virtualquarries.json");
        try {
            // Only a missing file is created; an existing file is not overwritten here, even when
            // its content is invalid.
            if (Files.notExists(path))
                Files.writeString(path, GSON.toJson(defaults()));
            // An empty file makes Gson return null, which validate rejects, so the catch falls
            // back to defaults.
            INSTANCE = GSON.fromJson(Files.readString(path), Data.class);
            validate(INSTANCE);
            // The file is rewritten only when migration changed something, so user edits otherwise
            // stay untouched.
            if (migrateOldNetherDefaults(INSTANCE))
                Files.writeString(path, GSON.toJson(INSTANCE));
        } catch (Exception exception) {
            // Failures are logged, not rethrown, so a bad config does not stop mod initialization.
            VirtualQuarries.LOGGER.error("Could not load virtualquarries.json; using defaults", exception);
            INSTANCE = defaults();
        }
    }

    /**
     * Matches only the exact former weights, netherrack 650 and ancient debris 1, and replaces
     * them with 715 and 10. With the other default nether weights (160, 65, 50), the total goes
     * from 926 to 1000, so debris becomes 1 in 100 by weight. Any other value on either entry is
     * left alone. Returns whether anything changed.
     */
    private static boolean migrateOldNetherDefaults(Data data) {
        LootEntry netherrack = null;
        LootEntry ancientDebris = null;
        // If an item appears more than once, the last matching entry is the one checked.
        for (LootEntry entry : data.loot) {
            if (entry.item.equals("minecraft:netherrack")) {
                netherrack = entry;
            }
            if (entry.item.equals("minecraft:ancient_debris")) {
                ancientDebris = entry;
            }
        }
        if (netherrack != null && ancientDebris != null && netherrack.weight == 650 && ancientDebris.weight == 1) {
            netherrack.weight = 715;
            ancientDebris.weight = 10;
            return true;
        }
        return false;
    }

    /**
     * Throws IOException so load's catch handles invalid content the same way as an unreadable
     * file.
     */
    private static void validate(Data data) throws IOException {
        if (data == null || data.tiers == null || data.loot == null || data.loot.isEmpty())
            throw new IOException("Config must contain tiers and at least one loot entry");
        if (data.machines == null)
            throw new IOException("Config must contain machine tier settings");
        // Every tier must resolve to a machine with a batchSize of at least 1 and a positive
        // multiplier; a JSON null for one tier fails here.
        for (QuarryTier tier : QuarryTier.values()) {
            Machine machine = data.machines.forTier(tier);
            if (machine == null || machine.batchSize < 1 || machine.speedMultiplier <= 0F)
                throw new IOException("Invalid machine settings for " + tier.id());
        }
        // Each entry needs a parseable item id, a positive weight and 1 <= minCount <= maxCount,
        // so min 2 with max 1 is rejected; silkItem and dimensions are not checked.
        for (LootEntry entry : data.loot) {
            if (Identifier.tryParse(entry.item) == null || entry.weight <= 0 || entry.minCount < 1
                    || entry.maxCount < entry.minCount)
                throw new IOException("Invalid loot entry: " + entry.item);
        }
    }

    /**
     * Builds a new object graph on each call; the loot list is wrapped in an ArrayList so it is
     * mutable, unlike List.of.
     */
    private static Data defaults() {
        Data data = new Data();
        data.tiers = new Tiers();
        data.machines = new Machines();
        // Arguments are item, silk item, dimensions, minimum tier, weight, min count and max
        // count. The weights sum to 1043 for the overworld, 1000 for the nether and 823 for the
        // end.
        data.loot = new ArrayList<>(List.of(
                new LootEntry("minecraft:cobblestone", "minecraft:stone", List.of("minecraft:overworld"), 0, 680, 1, 3),
                new LootEntry("minecraft:coal", "minecraft:coal_ore", List.of("minecraft:overworld"), 1, 130, 1, 2),
                new LootEntry("minecraft:lapis_lazuli", "minecraft:lapis_ore", List.of("minecraft:overworld"), 2, 45, 1, 3),
                new LootEntry("minecraft:raw_copper", "minecraft:copper_ore", List.of("minecraft:overworld"), 3, 80, 1, 3),
                new LootEntry("minecraft:raw_iron", "minecraft:iron_ore", List.of("minecraft:overworld"), 4, 42, 1, 2),
                new LootEntry("minecraft:redstone", "minecraft:redstone_ore", List.of("minecraft:overworld"), 4, 35, 1, 3),
                new LootEntry("minecraft:raw_gold", "minecraft:gold_ore", List.of("minecraft:overworld"), 5, 20, 1, 2),
                new LootEntry("minecraft:diamond", "minecraft:diamond_ore", List.of("minecraft:overworld"), 5, 8, 1, 1),
                new LootEntry("minecraft:emerald", "minecraft:emerald_ore", List.of("minecraft:overworld"), 5, 3, 1, 1),
                new LootEntry("minecraft:netherrack", "minecraft:netherrack", List.of("minecraft:the_nether"), 0, 715, 1, 4),
                new LootEntry("minecraft:quartz", "minecraft:nether_quartz_ore", List.of("minecraft:the_nether"), 1, 160, 1, 3),
                new LootEntry("minecraft:glowstone_dust", "minecraft:glowstone", List.of("minecraft:the_nether"), 2, 65, 1, 3),
                new LootEntry("minecraft:gold_nugget", "minecraft:nether_gold_ore", List.of("minecraft:the_nether"), 4, 50, 2, 6),
                new LootEntry("minecraft:ancient_debris", "minecraft:ancient_debris", List.of("minecraft:the_nether"), 6, 10, 1, 1),
                new LootEntry("minecraft:end_stone", "minecraft:end_stone", List.of("minecraft:the_end"), 0, 700, 1, 4),
                new LootEntry("minecraft:chorus_fruit", "minecraft:chorus_flower", List.of("minecraft:the_end"), 2, 90, 1, 2),
                new LootEntry("minecraft:obsidian", "minecraft:obsidian", List.of("minecraft:the_end"), 4, 25, 1, 1),
                new LootEntry("minecraft:ender_pearl", "minecraft:ender_pearl", List.of("minecraft:the_end"), 5, 8, 1, 1)));
        return data;
    }

    /**
     * Each field maps to a top-level key and can be null after parsing; validate rejects a null in
     * any of the three.
     */
    public static final class Data {
        public Tiers tiers;
        public Machines machines;
        public List<LootEntry> loot;
    }

    public static final class Machines {
        public Machine basic = new Machine(1, 1.0F);
        public Machine iron = new Machine(2, 0.85F);
        public Machine diamond = new Machine(3, 0.70F);
        public Machine netherite = new Machine(4, 0.50F);

        /**
         * The switch covers every tier with no default, so adding a tier requires a new case here.
         */
        public Machine forTier(QuarryTier tier) {
            return switch (tier) {
                case BASIC -> basic;
                case IRON -> iron;
                case DIAMOND -> diamond;
                case NETHERITE -> netherite;
            };
        }
    }

    public static final class Machine {
        public int batchSize;
        public float speedMultiplier;

        public Machine(int batchSize, float speedMultiplier) {
            this.batchSize = batchSize;
            this.speedMultiplier = speedMultiplier;
        }
    }

    /**
     * validate checks only that this object exists, not these values.
     */
    public static final class Tiers {
        public int woodenTicks = 140;
        public int goldenTicks = 20;
        public int stoneTicks = 120;
        public int copperTicks = 100;
        public int ironTicks = 80;
        public int diamondTicks = 60;
        public int netheriteTicks = 40;
        public int efficiencyTicksPerLevel = 2;
        public int minimumTicks = 10;
    }

    public static final class LootEntry {
        public String item;
        public String silkItem;
        public List<String> dimensions;
        public int minimumTier;
        public int weight;
        public int minCount;
        public int maxCount;

        public LootEntry(String item, String silkItem, List<String> dimensions, int minimumTier, int weight, int minCount, int maxCount) {
            this.item = item;
            this.silkItem = silkItem;
            this.dimensions = dimensions;
            this.minimumTier = minimumTier;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        /**
         * Null, empty or containing "*" means every dimension; otherwise the id must match
         * exactly, so ["minecraft:the_nether"] rejects "minecraft:overworld".
         */
        public boolean appliesTo(String dimension) {
            return dimensions == null || dimensions.isEmpty() || dimensions.contains("*") || dimensions.contains(dimension);
        }
    }
}
