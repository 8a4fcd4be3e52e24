// Stand-in for Minecraft's StreamCodec; the stand-in hands opening data over in memory.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
