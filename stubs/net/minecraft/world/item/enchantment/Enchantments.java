// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class Enchantments {
    public static final ResourceKey<Enchantment> EFFICIENCY = key("efficiency");
    public static final ResourceKey<Enchantment> FORTUNE = key("fortune");
    public static final ResourceKey<Enchantment> SILK_TOUCH = key("silk_touch");
    public static final ResourceKey<Enchantment> UNBREAKING = key("unbreaking");
    public static final ResourceKey<Enchantment> MENDING = key("mending");
    /**
     * Minecraft's Enchantments has no such list, and this one holds only the five keys above.
     */
    public static final List<ResourceKey<Enchantment>> ALL = List.of(EFFICIENCY, FORTUNE, SILK_TOUCH, UNBREAKING, MENDING);

    private static ResourceKey<Enchantment> key(String path) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(path));
    }
}
