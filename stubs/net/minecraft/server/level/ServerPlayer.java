// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.menu.v1.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
        level.players.add(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void openMenu(ExtendedMenuProvider<?> provider) {
        // The counter grows without bound here, while Minecraft cycles ids from 1 to 100.
        AbstractContainerMenu menu = provider.createMenu(++containerCounter, getInventory(), this);
        // Replaces the previous menu without closing it, unlike Minecraft.
        containerMenu = menu;
        Object data = provider.getScreenOpeningData(this);
        Inventory clientInventory = new Inventory(this);
        menu.remote = ((ExtendedMenuType<?, Object>) menu.getType()).create(menu.containerId, clientInventory, data);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.gameMode = new MultiPlayerGameMode(this);
        minecraft.setScreen(MenuScreens.create(menu.remote, clientInventory, provider.getDisplayName()));
        menu.broadcastChanges();
    }
}
