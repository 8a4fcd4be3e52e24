/*
 * Client tests that drive the quarry and filter screens by clicking panel coordinates. They check
 * that a screen follows the server's state, that buttons cycle the redstone mode and open the
 * filter only with a card, and that ghost slots take copies. Everything runs under the Turkish
 * default locale, where the letter i is cased differently, so labels that depend on locale casing
 * would fail the text checks. world.tick advances only the server level, while click() adds client
 * ticks.
 */
package net.normera.virtualquarries;

import static net.normera.virtualquarries.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.normera.virtualquarries.client.*;
import org.junit.jupiter.api.Test;

class ClientTest {
    static { java.util.Locale.setDefault(new java.util.Locale("tr")); }

    private final TestWorld world = new TestWorld();

    // Clicks the open screen at a point of its panel between two client ticks.
    private void click(int x, int y) {
        var screen = Minecraft.getInstance().screen;
        Minecraft.getInstance().tick();
        screen.mouseClicked(screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
        Minecraft.getInstance().tick();
    }

    private String label(int button) {
        // Buttons are read by their index among the screen's children, with the first button at
        // index 0.
        return Minecraft.getInstance().screen.children().get(button).getMessage().getString();
    }

    @Test
    void usingAQuarryOpensItsScreenThatFollowsTheServer() {
        // TestWorld's player looks east, so the quarry faces west.
        assertEquals(Direction.WEST, world.level.getBlockState(world.pos).getValue(QuarryBlock.FACING));
        world.level.getBlockState(world.pos).useWithoutItem(world.level, world.player, new BlockHitResult(Direction.UP, world.pos));
        QuarryMenu menu = ((QuarryScreen) Minecraft.getInstance().screen).getMenu();
        world.tick(2);
        assertEquals(QuarryBlockEntity.Status.RUNNING, menu.status());
        assertEquals(2, menu.progress());
        // Quick-moves the pickaxe out to slot 46, then carries stone, which the pickaxe slot at
        // (88, 42) refuses.
        world.player.containerMenu.clicked(0, 0, ClickType.QUICK_MOVE, world.player);
        world.player.containerMenu.setCarried(stack("stone", 1));
        click(88, 42);
        // Quick-moving slot 46 sends the pickaxe back to slot 0, the only place a pickaxe goes.
        world.player.containerMenu.clicked(46, 0, ClickType.QUICK_MOVE, world.player);
        world.tick(1);
        assertTrue(menu.getSlot(0).getItem().is(stack("diamond_pickaxe", 1).getItem()) && !menu.getSlot(46).hasItem());
    }

    @Test
    void buttonsCycleRedstoneAndOpenTheFilterOnlyWithACard() {
        world.player.openMenu(world.quarry);
        // Without a filter card button 1 does nothing, so the quarry screen stays open.
        click(190, 100);
        assertInstanceOf(QuarryScreen.class, Minecraft.getInstance().screen);
        click(190, 75);
        assertEquals("Redstone mode: Requires Signal", world.player.overlayMessage.getString());
        assertEquals("Redstone: Requires Signal", label(0));
        // Three presses return to Always On, so the cycle has three modes.
        click(190, 75);
        click(190, 75);
        assertEquals("Redstone: Always On", label(0));
        world.quarry.setItem(QuarryBlockEntity.FILTER_CARD_SLOT, new ItemStack(VirtualQuarries.QUARRY_FILTER));
        world.tick(1);
        click(190, 100);
        assertInstanceOf(QuarryFilterScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void filterScreenSetsGhostCopiesAndFlipsTheMode() {
        world.player.getInventory().setItem(0, stack("diamond", 5));
        world.quarry.openFilterMenu(world.player);
        // (16, 155) is the first hotbar slot below the grid, so this picks up the 5 diamonds.
        // Ghost slot 0 then takes one diamond, but ghost slot 1 stays empty though the same stack
        // is still carried.
        click(16, 155);
        click(25, 38);
        click(43, 38);
        assertEquals("[1 minecraft:diamond, 0 minecraft:air]", java.util.List.of(world.quarry.getItem(0), world.quarry.getItem(1)).toString());
        assertEquals(5, world.player.containerMenu.getCarried().getCount());
        // Putting the diamonds back leaves the hand empty, and an empty-handed click clears ghost
        // slot 0.
        click(16, 155);
        click(25, 38);
        assertTrue(world.quarry.getItem(0).isEmpty());
        // The click at (100, 40) flips the mode, which shows in the first button's label.
        click(100, 40);
        assertEquals("Reject Matching", label(0));
    }
}
