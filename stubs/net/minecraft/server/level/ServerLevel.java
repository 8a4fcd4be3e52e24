// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private static final Registry<Enchantment> ENCHANTMENTS = new Registry<>(null);
    final List<ServerPlayer> players = new ArrayList<>();

    static {
        for (ResourceKey<Enchantment> key : Enchantments.ALL) Registry.register(ENCHANTMENTS, key.identifier(), new Enchantment());
    }

    public ServerLevel(ResourceKey<Level> dimension, long seed) { super(dimension, seed); }

    public RegistryAccess registryAccess() {
        return new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
                // Only the enchantment registry exists here, so any other key throws where
                // Minecraft would find it.
                if (!key.equals(Registries.ENCHANTMENT)) throw new IllegalStateException("Missing registry " + key.identifier());
                return (Registry<T>) ENCHANTMENTS;
            }
        };
    }

    @Override
    public void tick() {
        super.tick();
        for (ServerPlayer player : players)
            if (player.containerMenu != null) player.containerMenu.broadcastChanges();
    }
}
