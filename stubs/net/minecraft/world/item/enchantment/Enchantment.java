// Stand-in for Minecraft's Enchantment; a stack keeps its levels by key.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
