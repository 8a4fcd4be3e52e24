// Stand-in for Fabric API's ExtendedMenuProvider, with the MenuProvider members it inherits.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface ExtendedMenuProvider<D> {
    Component getDisplayName();

    AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);

    D getScreenOpeningData(ServerPlayer player);
}
