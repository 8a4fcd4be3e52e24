/*
 * Menu for the quarry's ghost filter: a four-column grid of filter slots above the player's
 * inventory, plus a synced filter mode. On the server it is built on the quarry itself, and its
 * slot clicks and button press change the quarry. On the client a blank container and a single
 * data value take their place, and the same calls change nothing.
 */
package net.normera.virtualquarries;

import net.minecraft.util.Unit;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class QuarryFilterMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;
    // Null on the client, which only mirrors the server's menu.
    private final QuarryBlockEntity quarry;

    public QuarryFilterMenu(int containerId, Inventory inventory, Unit payload) {
        // The client's copy needs only FILTER_COUNT slots and one data value, the filter mode
        // ordinal.
        this(containerId, inventory, new SimpleContainer(QuarryBlockEntity.FILTER_COUNT), null, new SimpleContainerData(1));
    }

    public QuarryFilterMenu(int containerId, Inventory inventory, QuarryBlockEntity quarry, ContainerData data) {
        this(containerId, inventory, quarry, quarry, data);
    }

    private QuarryFilterMenu(int containerId, Inventory inventory, Container container, QuarryBlockEntity quarry, ContainerData data) {
        super(VirtualQuarries.QUARRY_FILTER_MENU, containerId);
        this.container = container;
        this.data = data;
        this.quarry = quarry;
        // Ghost slots show copies; no real item goes in or out of them.
        for (int index = 0; index < QuarryBlockEntity.FILTER_COUNT; index++) {
            // Four columns 18 pixels apart: index 5 sits in column 1, row 1, at (35, 48), and the
            // test's click at (25, 38) hits index 0.
            addSlot(new Slot(container, QuarryBlockEntity.FILTER_START + index, 17 + 18 * (index % 4), 30 + 18 * (index / 4)) {
                @Override public boolean mayPlace(ItemStack stack) { return false; }
                @Override public boolean mayPickup(Player player) { return false; }
            });
        }
        // The ghost slots are added first, so menu indices 0 to FILTER_COUNT - 1 are exactly the
        // slots that clicked() intercepts.
        addStandardInventorySlots(inventory, 8, 89);
        addDataSlots(data);
    }

    public QuarryBlockEntity.FilterMode filterMode() {
        // Reads data value 0 as a FilterMode ordinal; a value outside the enum would throw.
        return QuarryBlockEntity.FilterMode.values()[data.get(0)];
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // A ghost click sets a copy of the carried stack and leaves the stack itself alone.
        if (slotId >= 0 && slotId < QuarryBlockEntity.FILTER_COUNT) {
            // On the client this only swallows the click. An empty hand clears the slot, and the
            // carried stack keeps its count, as the tests check with 5 diamonds.
            if (quarry != null) quarry.setGhostFilter(slotId, getCarried());
            return;
        }
        super.clicked(slotId, button, clickType, player);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Button 0 is the only button, and the client's copy refuses it, so only the server cycles
        // the mode.
        if (quarry == null || id != 0) return false;
        quarry.cycleFilterMode();
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Returning EMPTY makes shift-clicks move nothing in this menu.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
