/*
 * A quarry block whose front faces the player who placed it, which keeps its tier and hands mining
 * and storage to a QuarryBlockEntity. The block creates that entity and gives only the server a
 * ticker for it. Using the block opens the entity's menu, and comparators read how full its output
 * buffer is.
 */
package net.normera.virtualquarries;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

public final class QuarryBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    private final QuarryTier tier;

    public QuarryBlock(QuarryTier tier, Properties properties) {
        super(properties);
        this.tier = tier;
        // Without a placer the block faces north.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    public QuarryTier tier() {
        return tier;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /**
     * Example: a player with yaw 270 looks east, so FACING becomes WEST and the back, the output
     * side, is east, as the tests assert.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front looks at the placer, so the output leaves from the back, away from them.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new QuarryBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Mining runs on the server only; the client sees it through the menu.
        if (level.isClientSide() || type != VirtualQuarries.QUARRY_BLOCK_ENTITY) return null;
        // The double cast is unchecked. It holds because the type was compared with
        // QUARRY_BLOCK_ENTITY just above, and any other entity type gets no ticker.
        return (BlockEntityTicker<T>) (BlockEntityTicker<QuarryBlockEntity>) QuarryBlockEntity::serverTick;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server opens the menu, and only when the entity at pos is a quarry.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof QuarryBlockEntity quarry) player.openMenu(quarry);
        // SUCCESS is returned on both sides, even when no quarry entity is found, so the use
        // always counts as handled.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
        // Applies the vanilla container formula to outputView only, so the pickaxe and filter
        // slots do not move the signal. An empty buffer gives 0, one stack of 64 diamonds gives 2
        // in the tests, and a missing quarry entity also gives 0.
        return level.getBlockEntity(pos) instanceof QuarryBlockEntity quarry
                ? AbstractContainerMenu.getRedstoneSignalFromContainer(quarry.outputView()) : 0;
    }
}
