/*
 * Main quarry menu: a pickaxe slot, a row of output slots that players can only take from, and a
 * filter card slot, followed by the player's inventory. Five synced values carry progress,
 * maximum, status and redstone mode. The menu is built on the quarry on the server and on a blank
 * container on the client, so only the server's copy acts on buttons. Button 0 cycles the redstone
 * mode, button 1 opens the filter menu when a card is in place, and shift-clicks move stacks
 * between the quarry's slots and the player's.
 */
package net.normera.virtualquarries;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Unit;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class QuarryMenu extends AbstractContainerMenu {
    /**
     * Menu index of the filter card slot: the pickaxe is at 0, the outputs start at 1 and the card
     * comes after them.
     */
    private static final int CARD = 10;
    /**
     * First of the player's slots. With the standard layout, 11 to 37 are the main inventory and
     * 38 to 46 the hotbar.
     */
    private static final int INVENTORY_START = 11;
    private final Container container;
    private final ContainerData data;
    // Null on the client, which only mirrors the server's menu.
    private final QuarryBlockEntity quarry;

    public QuarryMenu(int containerId, Inventory inventory, Unit payload) {
        // The client's five values: 0 progress, 1 maximum, 2 status ordinal, 4 redstone mode
        // ordinal; index 3 is not read in this class.
        this(containerId, inventory, new SimpleContainer(QuarryBlockEntity.SIZE), null, new SimpleContainerData(5));
    }

    public QuarryMenu(int containerId, Inventory inventory, QuarryBlockEntity quarry, ContainerData data) {
        this(containerId, inventory, quarry, quarry, data);
    }

    private QuarryMenu(int containerId, Inventory inventory, Container container, QuarryBlockEntity quarry, ContainerData data) {
        super(VirtualQuarries.QUARRY_MENU, containerId);
        this.container = container;
        this.data = data;
        this.quarry = quarry;
        // The same placement rule as QuarryBlockEntity.canPlaceItem, so the client agrees with it.
        addSlot(new Slot(container, QuarryBlockEntity.PICKAXE_SLOT, 80, 34) {
            @Override public boolean mayPlace(ItemStack stack) { return stack.is(ItemTags.PICKAXES); }
        });
        for (int index = 0; index < QuarryBlockEntity.OUTPUT_COUNT; index++) {
            addSlot(new Slot(container, QuarryBlockEntity.OUTPUT_START + index, 8 + 18 * index, 70) {
                // Players can take mined items out but never put any in.
                @Override public boolean mayPlace(ItemStack stack) { return false; }
            });
        }
        addSlot(new Slot(container, QuarryBlockEntity.FILTER_CARD_SLOT, 150, 8) {
            @Override public boolean mayPlace(ItemStack stack) { return stack.is(VirtualQuarries.QUARRY_FILTER); }
        });
        addStandardInventorySlots(inventory, 8, 139);
        addDataSlots(data);
    }

    public QuarryBlockEntity.Status status() {
        // Status is synced as an ordinal, and so is the redstone mode below, so these lookups
        // throw on a value outside the enum.
        return QuarryBlockEntity.Status.values()[data.get(2)];
    }

    public int progress() {
        return data.get(0);
    }

    public int maximum() {
        return data.get(1);
    }

    public QuarryBlockEntity.RedstoneMode redstoneMode() {
        return QuarryBlockEntity.RedstoneMode.values()[data.get(4)];
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (quarry == null) return false;
        if (id == 0) {
            quarry.cycleRedstoneMode();
            // With true the message shows above the hotbar rather than in chat; the tests read it
            // from the player's overlay.
            player.displayClientMessage(quarry.redstoneModeMessage(), true);
            return true;
        }
        // The card is checked through the menu's slot, which on the server is the quarry's own
        // card slot.
        if (id == 1 && getSlot(CARD).getItem().is(VirtualQuarries.QUARRY_FILTER) && player instanceof ServerPlayer serverPlayer) {
            quarry.openFilterMenu(serverPlayer);
            return true;
        }
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = getSlot(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved;
        // Quarry slots empty into the player's slots from the end, so the pickaxe in slot 0 lands
        // in 46, the last hotbar slot, as the client test relies on. Player stacks go only to
        // their matching slot: pickaxes to 0, filter cards to CARD, and anything else stays put.
        if (index < INVENTORY_START) moved = moveItemStackTo(stack, INVENTORY_START, slots.size(), true);
        else if (stack.is(ItemTags.PICKAXES)) moved = moveItemStackTo(stack, 0, 1, false);
        else if (stack.is(VirtualQuarries.QUARRY_FILTER)) moved = moveItemStackTo(stack, CARD, CARD + 1, false);
        else moved = false;
        // When nothing moved, EMPTY is returned, which ends the caller's quick-move loop.
        if (!moved) return ItemStack.EMPTY;
        // moveItemStackTo shrank the stack in place; setting it back, as EMPTY once used up, marks
        // the slot changed.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        // The copy taken before the move tells the caller what was moved.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
