/*
 * Server-side tests of the mod as a whole: registration and the creative tab, the config file,
 * mining cadence and enchantments, pausing, output transfer, the filter card, automation access,
 * comparator output, block drops and saving. Several tests rewrite the shared config file first
 * through config() or loot(), which sets the loot they depend on. Their worlds are fresh
 * TestWorlds ticked on the server only, read through count() and a newly built menu.
 */
package net.normera.virtualquarries;

import static net.normera.virtualquarries.QuarryBlockEntity.*;
import static net.normera.virtualquarries.QuarryBlockEntity.Status.*;
import static net.normera.virtualquarries.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import java.nio.file.Files;
import java.util.*;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.storage.*;
import org.junit.jupiter.api.Test;

import static net.minecraft.world.item.enchantment.Enchantments.*;

class QuarryTest {
    private static final String DIAMOND = "diamond";
    private static final String EMERALD = "emerald";

    @Test
    void startRegistersEverythingAndFillsTheTab() {
        // The quarry's block entity type and the filter menu are registered under the mod's
        // namespace.
        assertEquals(VirtualQuarries.id("quarry"), BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(new TestWorld().quarry.getType()));
        assertEquals(VirtualQuarries.id("quarry_filter"), BuiltInRegistries.MENU.getKey(VirtualQuarries.QUARRY_FILTER_MENU));
        List<Identifier> tab = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks")))
                .invoker().modifyOutput(item -> tab.add(BuiltInRegistries.ITEM.getKey(item)));
        // The filter card comes first, then the four quarry blocks; the order is part of the
        // check.
        assertEquals("[virtualquarries:quarry_filter, virtualquarries:quarry, virtualquarries:iron_quarry, virtualquarries:diamond_quarry, "
                + "virtualquarries:netherite_quarry]", tab.toString());
    }

    @Test
    void configIsWrittenReadCheckedAndMigrated() throws Exception {
        // Each config() call deletes the file first, so it starts from defaults before applying
        // the change.
        config(data -> data.machines.iron.batchSize = 7);
        assertEquals(7, QuarryTier.IRON.batchSize());
        config(data -> data.loot.get(0).weight = 0);
        // Plain Gson writes compact JSON, so finding "weight":0 still there shows that load left
        // this file as written. The batch size of 7 is gone because this call began from a deleted
        // file, and IRON is back to 2.
        assertTrue(Files.readString(CONFIG).contains("\"weight\":0"));
        assertEquals(2, QuarryTier.IRON.batchSize());
        config(data -> data.loot.forEach(entry -> entry.weight = entry.item.endsWith("netherrack") ? 650 : entry.item.endsWith("debris") ? 1 : 5));
        // The weights 650, 1 and 5 were written compactly, yet the file now holds pretty-printed
        // weights of 715 and 10, so load rewrote it.
        assertTrue(Files.readString(CONFIG).matches("(?s).*\"weight\": 715.*\"weight\": 10.*"));
    }

    @Test
    void minesBatchesAfterTheCooldownAsEnchantmentsAllow() throws Exception {
        loot(DIAMOND);
        // With one diamond loot entry, nothing is mined in the first 50 ticks.
        TestWorld world = new TestWorld().tick(50);
        assertEquals(0, world.count(DIAMOND));
        // Tick 51 delivers a batch of 2 and costs the pickaxe 1 durability.
        assertEquals(2, world.tick(1).count(DIAMOND));
        assertEquals(1, world.quarry.getItem(PICKAXE_SLOT).getDamageValue());
        // Fortune 3 turns the same batch into 8 diamonds and Silk Touch 3 into 2 of the entry's
        // ore. Mending keeps damage at 0 over 200 ticks, and Efficiency 3 lowers the maximum to
        // 46.
        assertEquals(8, new TestWorld(Level.OVERWORLD, "diamond_pickaxe", FORTUNE).tick(51).count(DIAMOND));
        assertEquals(2, new TestWorld(Level.OVERWORLD, "diamond_pickaxe", SILK_TOUCH).tick(51).count("diamond_ore"));
        assertEquals(0, new TestWorld(Level.OVERWORLD, "diamond_pickaxe", MENDING).tick(200).quarry.getItem(PICKAXE_SLOT).getDamageValue());
        assertEquals(46, new TestWorld(Level.OVERWORLD, "diamond_pickaxe", EFFICIENCY).tick(1).menu().maximum());
    }

    @Test
    void onlyEntriesForTheDimensionAndPickaxeTierAreRolled() throws Exception {
        // Diamond is limited to the nether, and emerald's fourth value is 6 where loot() uses 0.
        // In the overworld with a diamond pickaxe neither drops over 510 ticks; in the nether with
        // a netherite pickaxe both drop within 340.
        config(data -> data.loot = List.of(new QuarryConfig.LootEntry(DIAMOND, null, List.of("minecraft:the_nether"), 0, 1, 1, 1),
                new QuarryConfig.LootEntry(EMERALD, null, null, 6, 1, 1, 1)));
        TestWorld world = new TestWorld().tick(510);
        assertEquals(0, world.count(DIAMOND) + world.count(EMERALD));
        world = new TestWorld(Level.NETHER, "netherite_pickaxe", null).tick(340);
        assertTrue(world.count(DIAMOND) > 0 && world.count(EMERALD) > 0);
    }

    @Test
    void pausesWithoutAUsablePickaxeOrTheRightSignal() {
        TestWorld world = new TestWorld().tick(5);
        // Taking the pickaxe out pauses the quarry and resets its progress to 0.
        ItemStack pickaxe = world.quarry.removeItemNoUpdate(PICKAXE_SLOT);
        assertEquals(MISSING_PICKAXE, world.tick(1).menu().status());
        assertEquals(0, world.menu().progress());
        // A pickaxe with one use left already counts as depleted.
        pickaxe.setDamageValue(pickaxe.getMaxDamage() - 1);
        world.quarry.setItem(PICKAXE_SLOT, pickaxe);
        assertEquals(PICKAXE_DEPLETED, world.tick(1).menu().status());
        world.quarry.setItem(PICKAXE_SLOT, stack("iron_pickaxe", 1));
        // The first cycle makes the quarry require a signal: it pauses without power and runs with
        // a redstone block on top.
        world.quarry.cycleRedstoneMode();
        assertEquals(REDSTONE_PAUSED, world.tick(1).menu().status());
        world.level.setBlock(world.pos.relative(Direction.UP), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        assertEquals(RUNNING, world.tick(1).menu().status());
        // The next mode works the other way round: paused while powered, running once the block is
        // gone.
        world.quarry.cycleRedstoneMode();
        assertEquals(REDSTONE_PAUSED, world.tick(1).menu().status());
        world.level.setBlock(world.pos.relative(Direction.UP), Blocks.AIR.defaultBlockState(), 3);
        assertEquals(RUNNING, world.tick(1).menu().status());
    }

    @Test
    void outputGoesOutTheBackUntilTheBufferIsFull() throws Exception {
        loot(DIAMOND);
        TestWorld world = new TestWorld();
        // The quarry faces west, so east is its back; the chest on the north side gets nothing.
        world.level.setBlock(world.pos.relative(Direction.EAST), Blocks.HOPPER.defaultBlockState(), 3);
        world.level.setBlock(world.pos.relative(Direction.NORTH), Blocks.CHEST.defaultBlockState(), 3);
        world.tick(52);
        assertEquals(2, ((Container) world.level.getBlockEntity(world.pos.relative(Direction.EAST))).getItem(0).getCount());
        assertTrue(((Container) world.level.getBlockEntity(world.pos.relative(Direction.NORTH))).isEmpty());
        // Ender pearls stack to 16, so these fill every output slot. With the hopper gone the
        // quarry reports OUTPUT_BLOCKED, and progress reads 1 after that tick.
        for (int slot = OUTPUT_START; slot < FILTER_CARD_SLOT; slot++) world.quarry.setItem(slot, stack("ender_pearl", 16));
        world.level.setBlock(world.pos.relative(Direction.EAST), Blocks.AIR.defaultBlockState(), 3);
        assertEquals(OUTPUT_BLOCKED, world.tick(1).menu().status());
        assertEquals(1, world.menu().progress());
    }

    @Test
    void filterCardAllowsOrRejectsGhostItems() throws Exception {
        loot(DIAMOND, EMERALD);
        TestWorld world = new TestWorld();
        // With no card in its slot the ghost filter has no effect, so emeralds still come.
        world.quarry.setGhostFilter(0, stack(DIAMOND, 1));
        assertTrue(world.tick(510).count(EMERALD) > 0);
        // With the card in place the default mode passes only matching items, so emeralds stop;
        // after one cycle the matching diamonds are rejected instead.
        world.quarry.setItem(FILTER_CARD_SLOT, new ItemStack(VirtualQuarries.QUARRY_FILTER));
        int emeralds = world.count(EMERALD);
        assertEquals(emeralds, world.tick(510).count(EMERALD));
        int diamonds = world.count(DIAMOND);
        world.quarry.cycleFilterMode();
        assertEquals(diamonds, world.tick(510).count(DIAMOND));
    }

    @Test
    void automationReachesOnlyThePickaxeAndOutputs() {
        QuarryBlockEntity quarry = new TestWorld().quarry;
        // Downward automation is offered container slots 8 to 17 only.
        assertArrayEquals(new int[] {8, 9, 10, 11, 12, 13, 14, 15, 16, 17}, quarry.getSlotsForFace(Direction.DOWN));
        quarry.removeItemNoUpdate(PICKAXE_SLOT);
        // With the pickaxe slot empty, a hopper above inserts a pickaxe completely, but a diamond
        // comes back untouched.
        assertTrue(HopperBlockEntity.addItem(null, quarry, stack("stone_pickaxe", 1), Direction.UP).isEmpty());
        assertEquals(1, HopperBlockEntity.addItem(null, quarry, stack(DIAMOND, 1), Direction.UP).getCount());
        // The pickaxe cannot be pulled out downward, while an output slot can.
        assertFalse(quarry.canTakeItemThroughFace(PICKAXE_SLOT, quarry.getItem(PICKAXE_SLOT), Direction.DOWN));
        assertTrue(quarry.canTakeItemThroughFace(OUTPUT_START, ItemStack.EMPTY, Direction.DOWN));
    }

    @Test
    void comparatorReadsTheBufferAndBreakingDropsAllButGhosts() {
        TestWorld world = new TestWorld();
        // An empty buffer gives 0, and one stack of 64 in an output slot gives 2.
        assertEquals(0, world.level.getBlockState(world.pos).getAnalogOutputSignal(world.level, world.pos, Direction.EAST));
        world.quarry.setItem(OUTPUT_START, stack(DIAMOND, 64));
        assertEquals(2, world.level.getBlockState(world.pos).getAnalogOutputSignal(world.level, world.pos, Direction.EAST));
        world.quarry.setItem(FILTER_CARD_SLOT, new ItemStack(VirtualQuarries.QUARRY_FILTER));
        world.quarry.setGhostFilter(0, stack(EMERALD, 1));
        world.player.getInventory().setItem(0, stack("wooden_pickaxe", 1));
        // Breaking the quarry drops the pickaxe, the buffer, the card and the quarry itself, but
        // not the emerald ghost filter.
        world.level.destroyBlock(world.pos, true, world.player);
        assertEquals("[1 minecraft:diamond_pickaxe, 64 minecraft:diamond, 1 virtualquarries:quarry_filter, 1 virtualquarries:iron_quarry]",
                world.level.droppedItems.toString());
    }

    @Test
    void savedStateLoadsBackAndUnknownModesFallBack() {
        // After 4 ticks with an Unbreaking pickaxe and both modes cycled once, the state is saved
        // to JSON and loaded into a fresh world.
        TestWorld world = new TestWorld(Level.OVERWORLD, "diamond_pickaxe", UNBREAKING).tick(4);
        world.quarry.cycleRedstoneMode();
        world.quarry.cycleFilterMode();
        JsonObject saved = new JsonObject();
        world.quarry.saveWithoutMetadata(new ValueOutput(saved));
        TestWorld loaded = new TestWorld();
        // Reparsing the text makes the load go through serialized JSON rather than the same
        // object.
        loaded.quarry.loadWithComponents(new ValueInput(JsonParser.parseString(saved.toString()).getAsJsonObject()));
        assertTrue(ItemStack.isSameItemSameComponents(world.quarry.getItem(PICKAXE_SLOT), loaded.quarry.getItem(PICKAXE_SLOT)));
        assertEquals(4, loaded.menu().progress());
        assertEquals(RedstoneMode.REQUIRES_SIGNAL, loaded.menu().redstoneMode());
        loaded.quarry.openFilterMenu(loaded.player);
        assertEquals(FilterMode.REJECT_MATCHING, ((QuarryFilterMenu) loaded.player.containerMenu).filterMode());
        // An unknown redstone mode name falls back to ALWAYS_ON instead of failing the load.
        saved.addProperty("redstone_mode", "SOMETIMES");
        loaded.quarry.loadWithComponents(new ValueInput(saved));
        assertEquals(RedstoneMode.ALWAYS_ON, loaded.menu().redstoneMode());
    }
}
