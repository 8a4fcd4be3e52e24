// Stand-in for Minecraft's Minecraft: the client's open screen on a 427x240 GUI.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public AbstractContainerScreen<?> screen;
    public MultiPlayerGameMode gameMode;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(AbstractContainerScreen<?> screen) {
        this.screen = screen;
        // Uses a fixed 427 by 240 size rather than the window's scaled GUI size.
        if (screen != null) screen.init(this, 427, 240);
    }

    public void tick() { if (screen != null) screen.tick(); }
}
