// Stand-in for Minecraft's Containers.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        // Records the stack and ignores the position, while Minecraft spawns item entities.
        level.droppedItems.add(stack.split(stack.getCount()));
    }

    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int slot = 0; slot < container.getContainerSize(); slot++)
            if (!container.getItem(slot).isEmpty()) dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), container.getItem(slot));
    }
}
