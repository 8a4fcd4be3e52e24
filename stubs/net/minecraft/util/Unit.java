// Stand-in for Minecraft's Unit.
package net.minecraft.util;

import net.minecraft.network.codec.StreamCodec;

public enum Unit {
    INSTANCE;

    public static final StreamCodec<Object, Unit> STREAM_CODEC = new StreamCodec<>() {
    };
}
