/*
 * Test fixture. Each instance is a fresh server level with a player and an iron quarry at (0, 64,
 * 0) holding a pickaxe, which is enchanted at level 3 when an enchantment is given. Static helpers
 * rewrite the config file and build stacks. tick() advances only the server level, count() totals
 * one item across the output buffer, and menu() builds a new server-side quarry menu for reading
 * synced values.
 */
package net.normera.virtualquarries;

import com.google.gson.Gson;
import java.nio.file.*;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.api.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

// The started mod, and an iron quarry with a pickaxe placed by a player facing east.
final class TestWorld {
    /**
     * One file for every test, so a config written by one test stays for the next until rewritten.
     */
    static final Path CONFIG = Path.of("run", "config", "virtualquarries.json");
    final ServerLevel level;
    final ServerPlayer player;
    final BlockPos pos = new BlockPos(0, 64, 0);
    final QuarryBlockEntity quarry;

    static {
        // Runs when the class is first loaded, so all tests in the run share one started mod.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    TestWorld(ResourceKey<Level> dimension, String pickaxe, ResourceKey<Enchantment> enchantment) {
        level = new ServerLevel(dimension, 0L);
        player = new ServerPlayer(level);
        // Yaw 270 looks east, so the placed quarry faces west and outputs to the east.
        player.setYRot(270.0F);
        BlockItem item = (BlockItem) VirtualQuarries.QUARRY_ITEMS.get(QuarryTier.IRON);
        item.place(new BlockPlaceContext(player, new ItemStack(item), new BlockHitResult(Direction.UP, pos.relative(Direction.DOWN))));
        quarry = (QuarryBlockEntity) level.getBlockEntity(pos);
        quarry.setItem(QuarryBlockEntity.PICKAXE_SLOT, stack(pickaxe, 1));
        // Enchants the stack that is already in the pickaxe slot, so the quarry sees the change.
        if (enchantment != null) quarry.getItem(QuarryBlockEntity.PICKAXE_SLOT).enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(enchantment), 3);
    }

    TestWorld() {
        this(Level.OVERWORLD, "diamond_pickaxe", null);
    }

    static void config(Consumer<QuarryConfig.Data> change) throws Exception {
        // Deleting first makes load start from defaults, so only this change differs from them.
        Files.deleteIfExists(CONFIG);
        QuarryConfig.load();
        change.accept(QuarryConfig.INSTANCE);
        // Writes compact JSON and loads again, so the mod reads the change back from the file.
        Files.writeString(CONFIG, new Gson().toJson(QuarryConfig.INSTANCE));
        QuarryConfig.load();
    }

    static void loot(String... items) throws Exception {
        // Each id gets its own entry, with id + "_ore" as the second value, no dimension list and
        // the same numbers.
        config(data -> data.loot = List.of(items).stream().map(id -> new QuarryConfig.LootEntry(id, id + "_ore", null, 0, 1, 1, 1)).toList());
    }

    static ItemStack stack(String id, int count) {
        // An unknown id gives an air stack, from the item registry's default.
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), count);
    }

    TestWorld tick(int ticks) {
        // Only the server level ticks; client screens need their own ticks.
        for (int tick = 0; tick < ticks; tick++) level.tick();
        return this;
    }

    int count(String id) {
        int count = 0;
        // Counts from OUTPUT_START up to the card slot, which is the output buffer.
        for (int slot = QuarryBlockEntity.OUTPUT_START; slot < QuarryBlockEntity.FILTER_CARD_SLOT; slot++)
            if (quarry.getItem(slot).is(stack(id, 1).getItem())) count += quarry.getItem(slot).getCount();
        return count;
    }

    QuarryMenu menu() {
        // A menu built on the server reads the quarry's live data at once, with no syncing.
        return (QuarryMenu) quarry.createMenu(1, player.getInventory(), player);
    }
}
