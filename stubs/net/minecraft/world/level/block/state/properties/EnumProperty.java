// Stand-in for Minecraft's EnumProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class EnumProperty<T extends Enum<T>> {
    private final List<T> values;

    private EnumProperty(List<T> values) { this.values = values; }

    /**
     * The name is ignored here, unlike Minecraft.
     */
    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, T... values) { return new EnumProperty<>(List.of(values)); }

    public List<T> getPossibleValues() { return values; }
}
