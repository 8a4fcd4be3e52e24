// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    /**
     * Typed with BaseContainerBlockEntity here; Minecraft types CHEST with ChestBlockEntity.
     */
    public static final BlockEntityType<BaseContainerBlockEntity> CHEST = new BlockEntityType<>();
    public static final BlockEntityType<HopperBlockEntity> HOPPER = new BlockEntityType<>();

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
