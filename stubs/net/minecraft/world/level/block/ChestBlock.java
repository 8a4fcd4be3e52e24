// Stand-in for Minecraft's ChestBlock: a single chest.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlock extends Block implements EntityBlock {
    public ChestBlock(Properties properties) { super(properties); }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BaseContainerBlockEntity(BlockEntityType.CHEST, pos, state, 27); }

    /**
     * Ignores the blocked check and never joins a double chest, unlike Minecraft.
     */
    public static Container getContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        return level.getBlockEntity(pos) instanceof Container chest ? chest : null;
    }
}
