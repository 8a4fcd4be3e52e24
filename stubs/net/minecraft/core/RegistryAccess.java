// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);
}
