/*
 * Client screen for the main quarry menu, painted from filled rectangles and text. init adds two
 * buttons past the panel's right edge that send button ids 0 and 1 to the menu. containerTick
 * refreshes the redstone label and enables the filter button only while menu slot 10 holds an
 * item. Each frame, extractBackground reads the menu's status, progress, maximum and slots 0 and
 * 10 to draw the filter and pickaxe slots with empty-slot outlines, the output row, the status
 * text and progress bar, and the player inventory.
 */
package net.normera.virtualquarries.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.normera.virtualquarries.QuarryBlockEntity;
import net.normera.virtualquarries.QuarryMenu;

public final class QuarryScreen extends AbstractContainerScreen<QuarryMenu> {
    private static final int PANEL = 0xFFC6C6C6;
    private static final int PANEL_LIGHT = 0xFFFFFFFF;
    private static final int PANEL_DARK = 0xFF373737;
    private static final int SLOT = 0xFF8B8B8B;
    private static final int PICKAXE_ACCENT = 0xFFD99A35;
    private static final int PICKAXE_GHOST = 0xFF575757;
    private static final int OUTPUT_ACCENT = 0xFF397D9A;
    private static final int FILTER_ACCENT = 0xFF6E9850;
    private static final int FILTER_GHOST = 0xFF575757;
    private Button redstoneButton;
    private Button configureFilterButton;

    public QuarryScreen(QuarryMenu menu, Inventory inventory, Component title) {
        // The 219-pixel height leaves room for the status and progress rows between the output
        // slots and the player inventory.
        super(menu, inventory, title, 176, 219);
    }

    @Override
    protected void init() {
        super.init();
        this.redstoneButton = addRenderableWidget(Button.builder(redstoneLabel(), button -> {
            if (this.minecraft != null && this.minecraft.gameMode != null) {
                // Button id 0 is handled by the menu; the null guards skip the click when the
                // client has no game mode.
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 0);
            }
        }).bounds(this.leftPos + this.imageWidth + 6, this.topPos + 70, 112, 20).build());
        this.configureFilterButton = addRenderableWidget(Button.builder(
                Component.translatable("button.virtualquarries.configure_filter"),
                button -> {
                    if (this.minecraft != null && this.minecraft.gameMode != null) {
                        // Id 1 is the second menu action; containerTick disables this button while
                        // slot 10 is empty.
                        this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, 1);
                    }
                }
        ).bounds(this.leftPos + this.imageWidth + 6, this.topPos + 94, 112, 20).build());
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        this.redstoneButton.setMessage(redstoneLabel());
        // Slot 10 is the slot this screen draws as the filter slot; until the first tick, the
        // button keeps its default active state.
        this.configureFilterButton.active = this.menu.getSlot(10).hasItem();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Same three-layer panel as the filter screen's drawPanel, written inline.
        graphics.fill(this.leftPos, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, PANEL_DARK);
        graphics.fill(this.leftPos + 1, this.topPos + 1, this.leftPos + this.imageWidth - 1, this.topPos + this.imageHeight - 1, PANEL_LIGHT);
        graphics.fill(this.leftPos + 4, this.topPos + 4, this.leftPos + this.imageWidth - 4, this.topPos + this.imageHeight - 4, PANEL);
        graphics.text(this.font, this.title, this.leftPos + 8, this.topPos + 8, 0xFF404040, false);

        int filterSlotX = this.leftPos + 150;
        int filterSlotY = this.topPos + 8;
        drawSlot(graphics, filterSlotX, filterSlotY, FILTER_ACCENT);
        // The funnel outline is drawn only while slot 10 is empty.
        if (!this.menu.getSlot(10).hasItem()) {
            drawFilterGhost(graphics, filterSlotX, filterSlotY);
        }

        graphics.text(this.font, Component.translatable("label.virtualquarries.pickaxe"), this.leftPos + 8, this.topPos + 23, 0xFF404040, false);
        int pickaxeX = this.leftPos + 80;
        int pickaxeY = this.topPos + 34;
        drawSlot(graphics, pickaxeX, pickaxeY, PICKAXE_ACCENT);
        // Slot 0 is drawn as the pickaxe slot, and its outline shows only while it is empty.
        if (!this.menu.getSlot(0).hasItem()) {
            drawPickaxeGhost(graphics, pickaxeX, pickaxeY);
        }

        graphics.text(this.font, Component.translatable("label.virtualquarries.output"), this.leftPos + 8, this.topPos + 59, 0xFF404040, false);
        // OUTPUT_COUNT slots in a single row from x 8 at an 18-pixel pitch, with no wrapping.
        for (int column = 0; column < QuarryBlockEntity.OUTPUT_COUNT; column++) {
            drawSlot(graphics, this.leftPos + 8 + column * 18, this.topPos + 70, OUTPUT_ACCENT);
        }

        // The status enum name, lowercased with Locale.ROOT, picks the key, which is then passed
        // as the argument of the status label.
        Component status = Component.translatable("status.virtualquarries." + this.menu.status().name().toLowerCase(java.util.Locale.ROOT));
        graphics.text(this.font, Component.translatable("label.virtualquarries.status", status), this.leftPos + 8, this.topPos + 97, 0xFF404040, false);
        // The fill width is the progress ratio scaled to the 156-pixel bar and capped at 156:
        // progress 50 of maximum 200 gives round(39.0) = 39. The division is done in float, so a
        // maximum of 0 gives infinity for positive progress, which is capped to a full bar, or NaN
        // for 0/0, which rounds to 0.
        int progressWidth = Math.min(156, Math.round(156.0F * this.menu.progress() / this.menu.maximum()));
        // A dark frame, then a slot-coloured track 1 pixel inside it; the fill starts at the
        // track's left edge.
        graphics.fill(this.leftPos + 9, this.topPos + 109, this.leftPos + 167, this.topPos + 117, PANEL_DARK);
        graphics.fill(this.leftPos + 10, this.topPos + 110, this.leftPos + 166, this.topPos + 116, SLOT);
        // The fill colour is one value for RUNNING and another for every other status.
        graphics.fill(this.leftPos + 10, this.topPos + 110, this.leftPos + 10 + progressWidth, this.topPos + 116, this.menu.status() == QuarryBlockEntity.Status.RUNNING ? 0xFF55B95F : 0xFFD45A4F);
        graphics.text(this.font, this.playerInventoryTitle, this.leftPos + 8, this.topPos + 127, 0xFF404040, false);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Accent 0 draws player inventory slots without an accent frame.
                drawSlot(graphics, this.leftPos + 8 + column * 18, this.topPos + 139 + row * 18, 0);
            }
        }
        for (int column = 0; column < 9; column++) {
            drawSlot(graphics, this.leftPos + 8 + column * 18, this.topPos + 197, 0);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }

    private void drawSlot(GuiGraphicsExtractor graphics, int x, int y, int accent) {
        if (accent != 0) {
            // The accent is a 20-pixel frame, one pixel outside the dark border; 0 is the
            // no-accent value.
            graphics.fill(x - 2, y - 2, x + 18, y + 18, accent);
        }
        graphics.fill(x - 1, y - 1, x + 17, y + 17, PANEL_DARK);
        graphics.fill(x, y, x + 16, y + 16, SLOT);
        graphics.fill(x + 15, y, x + 16, y + 16, PANEL_LIGHT);
        graphics.fill(x, y + 15, x + 16, y + 16, PANEL_LIGHT);
    }

    private void drawPickaxeGhost(GuiGraphicsExtractor graphics, int slotX, int slotY) {
        // Pixel-art pickaxe: a 10-pixel head across rows 3 and 4 whose ends drop a row on each
        // side, then 2-pixel steps running down and left for the handle.
        graphics.fill(slotX + 3, slotY + 3, slotX + 13, slotY + 5, PICKAXE_GHOST);
        graphics.fill(slotX + 2, slotY + 4, slotX + 5, slotY + 6, PICKAXE_GHOST);
        graphics.fill(slotX + 11, slotY + 4, slotX + 14, slotY + 6, PICKAXE_GHOST);
        graphics.fill(slotX + 8, slotY + 5, slotX + 10, slotY + 8, PICKAXE_GHOST);
        graphics.fill(slotX + 7, slotY + 7, slotX + 9, slotY + 10, PICKAXE_GHOST);
        graphics.fill(slotX + 6, slotY + 9, slotX + 8, slotY + 12, PICKAXE_GHOST);
        graphics.fill(slotX + 5, slotY + 11, slotX + 7, slotY + 14, PICKAXE_GHOST);
    }

    private void drawFilterGhost(GuiGraphicsExtractor graphics, int slotX, int slotY) {
        // Funnel shape: a wide top bar, a narrower middle block and a 2-pixel stem down to row 12.
        graphics.fill(slotX + 3, slotY + 3, slotX + 13, slotY + 5, FILTER_GHOST);
        graphics.fill(slotX + 5, slotY + 5, slotX + 11, slotY + 8, FILTER_GHOST);
        graphics.fill(slotX + 7, slotY + 8, slotX + 9, slotY + 13, FILTER_GHOST);
    }

    private Component redstoneLabel() {
        // The mode key is built the same way as the status key and nested as the argument of the
        // redstone button text.
        return Component.translatable(
                "button.virtualquarries.redstone",
                Component.translatable("mode.virtualquarries.redstone." + this.menu.redstoneMode().name().toLowerCase(java.util.Locale.ROOT))
        );
    }
}
