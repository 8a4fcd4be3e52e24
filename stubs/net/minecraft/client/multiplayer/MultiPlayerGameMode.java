// Stand-in for Minecraft's MultiPlayerGameMode: clicks reach the server player's menu directly.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.*;

public final class MultiPlayerGameMode {
    private final ServerPlayer player;

    public MultiPlayerGameMode(ServerPlayer player) { this.player = player; }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = player.containerMenu;
        // Skips the server's stillValid check before the button is pressed.
        if (menu != null && menu.containerId == containerId && menu.clickMenuButton(player, buttonId)) player.containerMenu.broadcastChanges();
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu == null || menu.containerId != containerId) return;
        // Skips the stillValid and slot-index checks that the server makes first.
        menu.clicked(slotId, button, clickType, player);
        menu.broadcastChanges();
    }
}
