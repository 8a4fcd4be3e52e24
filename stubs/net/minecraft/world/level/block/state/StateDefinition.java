// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class StateDefinition<O, S> {
    /**
     * Unlike Minecraft's Builder, this one has no create method.
     */
    public static final class Builder<O, S> {
        public final Map<EnumProperty<?>, Object> defaults = new LinkedHashMap<>();

        public Builder<O, S> add(EnumProperty<?>... properties) {
            for (EnumProperty<?> property : properties) defaults.put(property, property.getPossibleValues().get(0));
            return this;
        }
    }
}
