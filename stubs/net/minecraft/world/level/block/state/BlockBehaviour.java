// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    final boolean requiresCorrectToolForDrops;

    protected BlockBehaviour(Properties properties) { this.requiresCorrectToolForDrops = properties.requiresCorrectToolForDrops; }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected boolean hasAnalogOutputSignal(BlockState state) { return false; }
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) { return 0; }

    public static class Properties {
        private boolean requiresCorrectToolForDrops;

        public static Properties of() { return new Properties(); }

        /**
         * strength is ignored in this stub, unlike Minecraft, which sets destroy time and
         * explosion resistance from it.
         */
        public Properties strength(float strength) { return this; }

        public Properties requiresCorrectToolForDrops() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties setId(ResourceKey<Block> id) { return this; }
    }
}
