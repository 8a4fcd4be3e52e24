// Stand-in for Minecraft's Inventory: 36 slots, the hotbar first.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory(Player player) {
        super(36);
    }

    public ItemStack getSelectedItem() { return getItem(0); }
}
