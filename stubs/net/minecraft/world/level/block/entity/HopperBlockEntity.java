// Stand-in for Minecraft's HopperBlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.stream.IntStream;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class HopperBlockEntity extends BaseContainerBlockEntity {
    public HopperBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.HOPPER, pos, state, 5); }

    /**
     * Fills matching stacks first and empty slots on a second pass, whereas Minecraft goes through
     * the slots in order and fills whichever empty or matching slot comes first.
     */
    public static ItemStack addItem(Container source, Container destination, ItemStack stack, Direction face) {
        int[] slots = slots(destination, face);
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int slot : slots) {
                ItemStack held = destination.getItem(slot);
                boolean fits = pass == 0 ? !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack) : held.isEmpty();
                if (!fits || !destination.canPlaceItem(slot, stack)
                        || destination instanceof WorldlyContainer worldly && !worldly.canPlaceItemThroughFace(slot, stack, face)) continue;
                int moved = Math.min(stack.getCount(), destination.getMaxStackSize(stack) - held.getCount());
                if (moved <= 0) continue;
                destination.setItem(slot, stack.copyWithCount(held.getCount() + moved));
                stack.shrink(moved);
                if (stack.isEmpty()) break;
            }
        }
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }

    private static int[] slots(Container container, Direction face) {
        return container instanceof WorldlyContainer worldly ? worldly.getSlotsForFace(face) : IntStream.range(0, container.getContainerSize()).toArray();
    }
}
