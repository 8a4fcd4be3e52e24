/*
 * Client screen for the quarry filter menu, drawn entirely from filled rectangles and text. init
 * adds a button that sends button id 0 to the open menu, and containerTick rewrites that button's
 * label from the menu's current filter mode. extractBackground paints the panel, the filter slot
 * grid and the player inventory grid at fixed offsets from leftPos and topPos.
 */
package net.normera.virtualquarries.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.normera.virtualquarries.QuarryBlockEntity;
import net.normera.virtualquarries.QuarryFilterMenu;

public final class QuarryFilterScreen extends AbstractContainerScreen<QuarryFilterMenu> {
    private static final int PANEL = 0xFFC6C6C6;
    private static final int LIGHT = 0xFFFFFFFF;
    private static final int DARK = 0xFF373737;
    private static final int SLOT = 0xFF8B8B8B;
    private Button modeButton;

    public QuarryFilterScreen(QuarryFilterMenu menu, Inventory inventory, Component title) {
        // The 176 by 169 size sets imageWidth and imageHeight, which drawPanel uses for the outer
        // border.
        super(menu, inventory, title, 176, 169);
    }

    @Override
    protected void init() {
        // super.init must run first because it computes leftPos and topPos, which the button
        // bounds below depend on.
        super.init();
        this.modeButton = addRenderableWidget(Button.builder(modeLabel(), button -> {
            if (this.minecraft != null && this.minecraft.gameMode != null) {
                // Button id 0 goes to the menu, which decides what it does; the null guards skip
                // the click when the client has no game mode.
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            }
        }).bounds(this.leftPos + 88, this.topPos + 30, 80, 20).build());
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // The label built in init is fixed, so it is rebuilt every tick to follow mode changes the
        // menu receives.
        this.modeButton.setMessage(modeLabel());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        drawPanel(graphics);
        graphics.text(this.font, this.title, this.leftPos + 8, this.topPos + 8, 0xFF404040, false);
        graphics.text(
                this.font,
                Component.translatable("label.virtualquarries.filter_items"),
                this.leftPos + 17,
                this.topPos + 19,
                0xFF404040,
                false
        );
        // Four columns at an 18-pixel pitch: index 5 gives column 1, row 1, so x = leftPos + 35
        // and y = topPos + 48.
        for (int index = 0; index < QuarryBlockEntity.FILTER_COUNT; index++) {
            int x = this.leftPos + 17 + index % 4 * 18;
            int y = this.topPos + 30 + index / 4 * 18;
            drawSlot(graphics, x, y);
        }
        graphics.text(this.font, Component.translatable("label.virtualquarries.filter_hint"), this.leftPos + 8, this.topPos + 69, 0xFF555555, false);
        graphics.text(this.font, this.playerInventoryTitle, this.leftPos + 8, this.topPos + 77, 0xFF404040, false);
        // Three player inventory rows at y 89, 107 and 125, then the hotbar at 147, leaving a
        // 4-pixel gap.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlot(graphics, this.leftPos + 8 + column * 18, this.topPos + 89 + row * 18);
            }
        }
        for (int column = 0; column < 9; column++) {
            drawSlot(graphics, this.leftPos + 8 + column * 18, this.topPos + 147);
        }
    }

    private void drawPanel(GuiGraphicsExtractor graphics) {
        // Three layers: a dark rectangle, a light one inset 1 pixel and the panel colour inset 4,
        // leaving a 1-pixel dark outline and a 3-pixel light band.
        graphics.fill(this.leftPos, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, DARK);
        graphics.fill(this.leftPos + 1, this.topPos + 1, this.leftPos + this.imageWidth - 1, this.topPos + this.imageHeight - 1, LIGHT);
        graphics.fill(this.leftPos + 4, this.topPos + 4, this.leftPos + this.imageWidth - 4, this.topPos + this.imageHeight - 4, PANEL);
    }

    /**
     * Empty because every label on this screen is drawn in extractBackground.
     */
    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }

    private void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
        // An 18-pixel dark square behind a 16-pixel slot, with the slot's right column and bottom
        // row repainted light.
        graphics.fill(x - 1, y - 1, x + 17, y + 17, DARK);
        graphics.fill(x, y, x + 16, y + 16, SLOT);
        graphics.fill(x + 15, y, x + 16, y + 16, LIGHT);
        graphics.fill(x, y + 15, x + 16, y + 16, LIGHT);
    }

    private Component modeLabel() {
        // The enum name is lowercased with Locale.ROOT so the translation key does not vary with
        // the user's locale; a constant ABC_DEF gives mode.virtualquarries.filter.abc_def.
        return Component.translatable("mode.virtualquarries.filter." + this.menu.filterMode().name().toLowerCase(java.util.Locale.ROOT));
    }
}
