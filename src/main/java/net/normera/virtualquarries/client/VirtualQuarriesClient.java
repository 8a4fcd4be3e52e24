/*
 * Fabric client entry point that registers a screen factory for each of the two quarry menu types,
 * so opening either menu on the client builds its matching screen.
 */
package net.normera.virtualquarries.client;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.normera.virtualquarries.VirtualQuarries;

public final class VirtualQuarriesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MenuScreens.register(VirtualQuarries.QUARRY_MENU, QuarryScreen::new);
        MenuScreens.register(VirtualQuarries.QUARRY_FILTER_MENU, QuarryFilterScreen::new);
    }
}
