// Stand-in for Minecraft's Items: the pickaxes and the items that the default loot names.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", new Item.Properties().durability(59));
    public static final Item STONE_PICKAXE = register("stone_pickaxe", new Item.Properties().durability(131));
    public static final Item COPPER_PICKAXE = register("copper_pickaxe", new Item.Properties().durability(190));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item.Properties().durability(250));
    public static final Item GOLDEN_PICKAXE = register("golden_pickaxe", new Item.Properties().durability(32));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().durability(1561));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item.Properties().durability(2031));

    static {
        // Only these items and the pickaxes above are registered in this stub, so any other
        // Minecraft item id is missing from this registry.
        for (String id : List.of("cobblestone", "stone", "coal", "coal_ore", "lapis_lazuli", "lapis_ore", "raw_copper", "copper_ore",
                "raw_iron", "iron_ore", "redstone", "redstone_ore", "raw_gold", "gold_ore", "diamond", "diamond_ore", "emerald",
                "emerald_ore", "netherrack", "quartz", "nether_quartz_ore", "glowstone_dust", "glowstone", "gold_nugget",
                "nether_gold_ore", "ancient_debris", "end_stone", "chorus_fruit", "chorus_flower", "obsidian"))
            register(id, new Item.Properties());
        register("ender_pearl", new Item.Properties().stacksTo(16));
    }

    private static Item register(String id, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(id), new Item(properties));
    }
}
