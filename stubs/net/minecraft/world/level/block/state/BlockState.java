// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block getBlock, Map<EnumProperty<?>, Object> values) {
    /**
     * A property missing from the state throws NullPointerException here, unlike Minecraft, which
     * throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public <T extends Enum<T>> T getValue(EnumProperty<T> property) { return (T) Objects.requireNonNull(values.get(property), "Property not in state"); }

    /**
     * Each call builds a new state here, unlike Minecraft, which returns a shared cached instance.
     */
    public <T extends Enum<T>> BlockState setValue(EnumProperty<T> property, T value) {
        Objects.requireNonNull(values.get(property), "Property not in state");
        Map<EnumProperty<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }

    public boolean isAir() { return getBlock == Blocks.AIR; }
    public boolean is(TagKey<Block> tag) { return tag.contains(BuiltInRegistries.BLOCK.getKey(getBlock)); }
    public boolean requiresCorrectToolForDrops() { return ((BlockBehaviour) getBlock).requiresCorrectToolForDrops; }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public int getAnalogOutputSignal(Level level, BlockPos pos, Direction direction) {
        return getBlock.getAnalogOutputSignal(this, level, pos, direction);
    }
}
