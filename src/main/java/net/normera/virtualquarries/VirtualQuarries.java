/*
 * Mod entry point that registers, during class initialization, the quarry filter item, one block
 * and one block item per tier, one block entity type shared by all quarry blocks, and two menu
 * types. The static initializer order matters: blocks go into QUARRIES before the block entity
 * type is built over them and before the block items that wrap them. onInitialize runs after that,
 * loads the config, and adds the filter and tier items to the vanilla functional blocks creative
 * tab.
 */
package net.normera.virtualquarries;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Unit;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers Virtual Quarries' blocks, items, block entity and menus.
 */
public final class VirtualQuarries implements ModInitializer {
        public static final String MOD_ID = "virtualquarries";
        public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
        /**
         * EnumMap iterates in tier declaration order, which fixes the order of values() in the
         * static block.
         */
        public static final Map<QuarryTier, QuarryBlock> QUARRIES = new EnumMap<>(QuarryTier.class);
        public static final Map<QuarryTier, Item> QUARRY_ITEMS = new EnumMap<>(QuarryTier.class);
        /**
         * A static field initializer, so this item is registered before the static block below
         * runs.
         */
        public static final Item QUARRY_FILTER = Registry.register(BuiltInRegistries.ITEM, id("quarry_filter"),
                        new Item(new Item.Properties().stacksTo(1).setId(ResourceKey.create(Registries.ITEM, id("quarry_filter")))));
        private static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS_TAB = ResourceKey.create(
                        Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks"));
        public static final BlockEntityType<QuarryBlockEntity> QUARRY_BLOCK_ENTITY;
    public static final MenuType<QuarryMenu> QUARRY_MENU;
    public static final MenuType<QuarryFilterMenu> QUARRY_FILTER_MENU;

        static {
                for (QuarryTier tier : QuarryTier.values()) {
                        var key = id(tier.id());
                        var blockId = ResourceKey.create(Registries.BLOCK, key);
                        // Hardness comes from the fixed table below, not from the config.
                        QUARRIES.put(tier, Registry.register(BuiltInRegistries.BLOCK, key, new QuarryBlock(tier,
                                        BlockBehaviour.Properties.of().strength(hardness(tier)).requiresCorrectToolForDrops().setId(blockId))));
                }
                QUARRY_BLOCK_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("quarry"),
                                FabricBlockEntityTypeBuilder.create(QuarryBlockEntity::new, QUARRIES.values().toArray(Block[]::new)).build());
                QUARRY_MENU = Registry.register(BuiltInRegistries.MENU, id("quarry"), new ExtendedMenuType<>(
                                (containerId, playerInventory, payload) -> new QuarryMenu(containerId, playerInventory, payload), Unit.STREAM_CODEC));
                QUARRY_FILTER_MENU = Registry.register(BuiltInRegistries.MENU, id("quarry_filter"), new ExtendedMenuType<>(
                                (containerId, playerInventory, payload) -> new QuarryFilterMenu(containerId, playerInventory, payload), Unit.STREAM_CODEC));
                for (QuarryTier tier : QuarryTier.values()) {
                    var key = id(tier.id());
                    // Each item is registered under the same id as its block, so a tier's item and
                    // block share a name.
                    QUARRY_ITEMS.put(tier, Registry.register(BuiltInRegistries.ITEM, key,
                            new BlockItem(QUARRIES.get(tier), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, key)))));
                }
        }

        @Override
        public void onInitialize() {
                // Until this runs, tier accessors see the QuarryConfig defaults.
                QuarryConfig.load();
                CreativeModeTabEvents.modifyOutputEvent(FUNCTIONAL_BLOCKS_TAB).register(entries -> {
                        entries.accept(QUARRY_FILTER);
                        // Tier items follow the filter item, in declaration order.
                        for (QuarryTier tier : QuarryTier.values())
                                entries.accept(QUARRY_ITEMS.get(tier));
                });
                LOGGER.info("Virtual Quarries initialized with {} machine tiers", QuarryTier.values().length);
        }

        /**
         * Rises with tier, from 3.5 for BASIC to 7.0 for NETHERITE.
         */
        private static float hardness(QuarryTier tier) {
                return switch (tier) {
                        case BASIC -> 3.5F;
                        case IRON -> 4.5F;
                        case DIAMOND -> 5.5F;
                        case NETHERITE -> 7.0F;
                };
        }

        /**
         * Every registration uses the mod id as namespace, for example
         * virtualquarries:iron_quarry.
         */
        public static Identifier id(String path) {
                return Identifier.fromNamespaceAndPath(MOD_ID, path);
        }
}
