// Stand-in for Minecraft's AbstractContainerScreen, with the parts of Screen that it uses.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    public int width;
    public int height;
    protected final T menu;
    protected final Component title;
    protected final Component playerInventoryTitle = Component.literal("Inventory");
    protected final int imageWidth;
    protected final int imageHeight;
    protected final List<Button> renderables = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        this.menu = menu;
        this.title = title;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    public T getMenu() { return menu; }
    public int getGuiLeft() { return leftPos; }
    public int getGuiTop() { return topPos; }
    public List<Button> children() { return renderables; }
    public final void tick() { containerTick(); }
    protected void containerTick() { }

    protected <W extends Button> W addRenderableWidget(W widget) {
        renderables.add(widget);
        return widget;
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, 0xFF202020);
    }

    /**
     * Draws nothing here, unlike Minecraft, whose default draws the title and the inventory label.
     */
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) { }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        for (Slot slot : menu.slots)
            if (slot.hasItem()) graphics.item(font, slot.getItem(), leftPos + slot.x, topPos + slot.y);
        for (Button widget : renderables) widget.extractRenderState(graphics, font);
        extractLabels(graphics, mouseX, mouseY);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Button widget : renderables) {
            if (widget.active && widget.isMouseOver(mouseX, mouseY)) {
                widget.onPress();
                return true;
            }
        }
        for (Slot slot : menu.slots) {
            if (mouseX >= leftPos + slot.x && mouseY >= topPos + slot.y && mouseX < leftPos + slot.x + 16 && mouseY < topPos + slot.y + 16) {
                // Every slot click is sent as PICKUP, while Minecraft picks other click types such
                // as QUICK_MOVE when shift is held.
                minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, button, ClickType.PICKUP);
                return true;
            }
        }
        return false;
    }
}
