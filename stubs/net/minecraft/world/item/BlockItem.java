// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    /**
     * Only air can be replaced in this stub, so placing into tall grass fails, unlike Minecraft.
     */
    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        if (state == null || !context.getLevel().getBlockState(context.getClickedPos()).isAir()) return InteractionResult.FAIL;
        context.getLevel().setBlock(context.getClickedPos(), state, 3);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
