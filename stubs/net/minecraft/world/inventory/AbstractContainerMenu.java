// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    public AbstractContainerMenu remote;
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                addSlot(new Slot(inventory, 9 + row * 9 + column, left + column * 18, top + row * 18));
        for (int column = 0; column < 9; column++) addSlot(new Slot(inventory, column, left + column * 18, top + 58));
    }

    protected void addDataSlots(ContainerData values) { data.add(values); }
    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack carried) { this.carried = carried; }
    public boolean clickMenuButton(Player player, int id) { return false; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * The button is ignored in this stub, so a pickup always takes the whole stack and a placement
     * puts down as many as fit. In Minecraft the right button takes half a stack or places a
     * single item.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= slots.size()) return;
        if (clickType == ClickType.QUICK_MOVE) {
            quickMoveStack(player, slotId);
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack held = slot.getItem();
        if (carried.isEmpty()) {
            if (slot.mayPickup(player)) carried = slot.remove(held.getCount());
        } else if (slot.mayPlace(carried) && (held.isEmpty() || ItemStack.isSameItemSameComponents(held, carried))) {
            int moved = Math.min(carried.getCount(), slot.getMaxStackSize(carried) - held.getCount());
            if (moved > 0) {
                slot.set(carried.copyWithCount(held.getCount() + moved));
                carried.shrink(moved);
            }
        } else if (slot.mayPlace(carried) && slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
            slot.set(carried);
            carried = held;
        }
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int step = 0; step < end - start && !stack.isEmpty(); step++) {
                Slot slot = slots.get(reverse ? end - 1 - step : start + step);
                ItemStack held = slot.getItem();
                boolean fits = pass == 0 ? !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack) : held.isEmpty();
                int count = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - held.getCount());
                if (!fits || !slot.mayPlace(stack) || count <= 0) continue;
                slot.set(stack.copyWithCount(held.getCount() + count));
                stack.shrink(count);
                moved = true;
            }
        }
        return moved;
    }

    /**
     * Copies every slot, the carried stack and all data values straight into the menu held in
     * remote, whereas Minecraft sends only changed values through the menu's synchronizer.
     */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int index = 0; index < slots.size(); index++) remote.slots.get(index).set(slots.get(index).getItem().copy());
        remote.carried = carried.copy();
        for (int set = 0; set < data.size(); set++)
            for (int index = 0; index < data.get(set).getCount(); index++) remote.data.get(set).set(index, data.get(set).get(index));
    }

    public static int getRedstoneSignalFromContainer(Container container) {
        if (container == null) return 0;
        float fullness = 0.0F;
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (!stack.isEmpty()) fullness += (float) stack.getCount() / container.getMaxStackSize(stack);
        }
        fullness /= container.getContainerSize();
        return (int) Math.floor(fullness * 14.0F) + (fullness > 0.0F ? 1 : 0);
    }
}
